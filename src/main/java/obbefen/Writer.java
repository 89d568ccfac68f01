package obbefen;

import obbefen.model.handlers.TaggingHandler;

import java.io.File;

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
     * Écrit la liste des taggings dans {@link #taggingsFile}. Une erreur est affichée sur la sortie d'erreur.
     */
    public static void serializeTaggings() {
        try {
            Marshaller marshaller = JAXBContext.newInstance(TaggingHandler.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(new TaggingHandler(), taggingsFile);
        } catch (JAXBException e) {
            System.err.println("Le fichier " + taggingsFile + " ne peut pas être écrit : " + e);
        }
    }
}
