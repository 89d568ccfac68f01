package obbefen.model;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * La classe {@code Tagging} représente un élément "tagging" du fichier XML : le lien entre un bookmark,
 * un tag et l'utilisateur qui l'a posé.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Tagging {
    /**
     * FIELD access lets JAXB write and restore these fields directly, so id and date persist
     * although they have no setters; each element name is the field name.
     */
    private String id;
    private String date;
    private String authorId;
    private String bmId;
    private String tagId;

    /**
     * Constructeur vide utilisé par JAXB.
     */
    public Tagging() {
    }

    /**
     * Crée un nouveau tagging avec un ID unique.
     *
     * @param date la date de création
     * @param authorId l'ID de l'auteur
     * @param bmId l'ID du bookmark
     * @param tagId l'ID du tag
     */
    public Tagging(String date, String authorId, String bmId, String tagId) {
        // A random UUID tells apart taggings with the same author, bookmark and tag.
        this.id = UUID.randomUUID().toString();
        this.date = date;
        this.authorId = authorId;
        this.bmId = bmId;
        this.tagId = tagId;
    }

    public String getId() {
        return id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getBmId() {
        return bmId;
    }

    public void setBmId(String bmId) {
        this.bmId = bmId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
