package obbefen;

import obbefen.exceptions.LoadFileException;
import obbefen.exceptions.NoBackupFileException;
import obbefen.model.handlers.TaggingHandler;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * La classe {@code Reader} charge les fichiers XML dans les listes des handlers.
 */
public class Reader {
    /**
     * Charge {@link Writer#taggingsFile} dans la liste des taggings, à la place de son contenu.
     *
     * @throws LoadFileException si le fichier est absent ou n'est pas un fichier XML de taggings
     */
    public static void deserializeTaggings() throws LoadFileException {
        // By the time this throws, load has already cleared the in-memory list.
        if (!load(Writer.taggingsFile)) {
            throw new LoadFileException("Le fichier " + Writer.taggingsFile + " ne peut pas être chargé");
        }
    }

    /**
     * Charge {@link Writer#taggingsBackupFile} dans la liste des taggings, à la place de son contenu.
     *
     * @throws NoBackupFileException si le fichier Backup est absent ou n'est pas un fichier XML de taggings
     */
    public static void deserializeTaggingsBackup() throws NoBackupFileException {
        // A missing backup is expected before the second write, since a backup is only made when
        // the file already exists.
        if (!load(Writer.taggingsBackupFile)) {
            throw new NoBackupFileException("Le fichier Backup " + Writer.taggingsBackupFile + " ne peut pas être chargé");
        }
    }

    /**
     * Charge un fichier XML de taggings dans la liste partagée, puis affiche le nombre d'éléments chargés.
     *
     * @param file le fichier à charger
     * @return false si le fichier est absent ou n'est pas un fichier XML de taggings
     */
    private static boolean load(File file) {
        // A new handler is used only to reach the list that all handlers share.
        TaggingHandler handler = new TaggingHandler();
        // Clearing first makes the loaded file replace the list; the clear happens even when the
        // load then fails.
        handler.getTaggings().clear();
        try {
            // La liste étant statique, JAXB la remplit directement.
            JAXBContext.newInstance(TaggingHandler.class).createUnmarshaller().unmarshal(file);
        } catch (JAXBException | IllegalArgumentException e) {
            // JAXB signale un fichier absent par IllegalArgumentException.
            return false;
        }
        handler.print();
        return true;
    }
}
