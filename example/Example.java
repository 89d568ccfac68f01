/*
 * Runs the library once against XML files under target/: points the shared file paths there, loads
 * the saved taggings or falls back to the backup file, then creates, queries, updates and removes
 * taggings through a TaggingHandler and prints counts. The paths are static fields of Writer that
 * Reader also reads, so they are set before any load.
 */
import obbefen.Reader;
import obbefen.Writer;
import obbefen.exceptions.LoadFileException;
import obbefen.exceptions.NoBackupFileException;
import obbefen.model.handlers.TaggingHandler;

import java.io.File;

/**
 * Exemple d'utilisation de la bibliothèque ; ses fichiers XML restent dans target/.
 */
public class Example {
    public static void main(String[] args) {
        Writer.taggingsFile = new File("target/taggings.xml");
        Writer.taggingsBackupFile = new File("target/taggings-backup.xml");
        try {
            Reader.deserializeTaggings();
        } catch (LoadFileException e) {
            System.out.println(e.getMessage());
            // Each failed load has already cleared the shared list, so when the backup also fails
            // the handler starts empty.
            try {
                Reader.deserializeTaggingsBackup();
            } catch (NoBackupFileException b) {
                System.out.println(b.getMessage() + " : la liste reste vide");
            }
        }

        TaggingHandler handler = new TaggingHandler();
        handler.createTagging("alice", "bm1", "java");
        handler.createTagging("alice", "bm2", "xml");
        handler.createTagging("bob", "bm1", "xml");
        System.out.println("bookmark bm1 : " + handler.getTaggingsFromBookmarkId("bm1").size() + " taggings");
        System.out.println("tag xml : " + handler.getTaggingsFromTagId("xml").size() + " taggings");
        System.out.println("user alice : " + handler.getTaggingsFromUserId("alice").size() + " taggings");

        handler.updateTaggingsWithTagId("xml", "jaxb");
        handler.removeTaggingsWithUserId("bob");
        System.out.println("taggings écrits dans " + Writer.taggingsFile + " : " + handler.getTaggings().size());
    }
}
