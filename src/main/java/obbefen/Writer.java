package obbefen;

import obbefen.model.handlers.TaggingHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * La classe {@code Writer} écrit les listes des handlers dans leurs fichiers XML.
 */
public class Writer {
    /**
     * Le fichier XML des taggings.
     */
    public static File taggingsFile = new File("taggings.xml");

    /**
     * Le fichier Backup des taggings : le fichier XML tel qu'il était avant la dernière écriture.
     */
    public static File taggingsBackupFile = new File("taggings-backup.xml");

    /**
     * Écrit la liste des taggings dans {@link #taggingsFile}, après avoir gardé le fichier existant
     * dans {@link #taggingsBackupFile}. Une erreur est affichée sur la sortie d'erreur.
     */
    public static void serializeTaggings() {
        try {
            // On the first write there is no file yet, so no backup is made.
            if (taggingsFile.exists()) {
                // REPLACE_EXISTING is needed from the second write on; without it the copy fails
                // and the new list is never written.
                Files.copy(taggingsFile.toPath(), taggingsBackupFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Marshaller marshaller = JAXBContext.newInstance(TaggingHandler.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // A new handler reaches the shared static list, which is what gets marshalled.
            marshaller.marshal(new TaggingHandler(), taggingsFile);
        } catch (JAXBException | IOException e) {
            System.err.println("Le fichier " + taggingsFile + " ne peut pas être écrit : " + e);
        }
    }
}
