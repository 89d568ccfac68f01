package obbefen.model.handlers;

import obbefen.Writer;
import obbefen.model.Tagging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * La classe {@code TaggingHandler} capture tous les éléments "taggings" de liens dans le fichier XML et de les transformer
 * en objets de type {@code Tagging} dans la liste.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement( name = "taggings")
public class TaggingHandler {
    /**
     * La liste des {@code Tagging} capturés dans le fichier XML.
     */
    @XmlElement(name = "tagging", required = true)
    private static List<Tagging> taggings = new ArrayList<>();

    /**
     * Returns the live shared list, not a copy, so callers' changes affect every handler.
     */
    public List<Tagging> getTaggings() {
        return taggings;
    }

    /**
     * Recherche un tagging avec l'ID en paramètre.
     * 
     * @param taggingId
     *            L'ID du tagging que l'on souhaite récupérer
     * @return Le tagging ou null si rien n'a été trouvé.
     */
    public final Tagging getTaggingFromId(String taggingId) {
        // Linear scan that returns the first match, so a duplicate ID after it is never reached.
        for (Tagging t : taggings) {
            // The ID is taken from the stored tagging, so a tagging with a null ID throws here.
            if (t.getId().equals(taggingId)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Récupère tous les taggings associés à un ID d'un bookmark
     *
     * @param bmid
     *            l'ID du bookmark utilisé
     * @return La liste des taggings ayant cet ID bookmark
     */
    public final List<Tagging> getTaggingsFromBookmarkId(String bmid) {
        // Always returns a new list, which is empty when nothing matches, never null.
        List<Tagging> tlist = new ArrayList<>();

        for (Tagging t : taggings) {
            if (t.getBmId().equals(bmid)) {
                tlist.add(t);
            }
        }
        return tlist;
    }

    /**
     * Récupère tous les taggings associés à un ID de tag
     *
     * @param tagid
     *            l'ID du tag utilisé
     * @return La liste des taggings ayant cet ID tag
     */
    public final List<Tagging> getTaggingsFromTagId(String tagid) {
        List<Tagging> tlist = new ArrayList<>();

        for (Tagging t : taggings) {
            if (t.getTagId().equals(tagid)) {
                tlist.add(t);
            }
        }
        return tlist;
    }

    /**
     * Récupère tous les taggings associés à un ID de user
     *
     * @param userid
     *            l'ID du user utilisé
     * @return La liste des taggings ayant cet ID user
     */
    public final List<Tagging> getTaggingsFromUserId(String userid) {
        List<Tagging> tlist = new ArrayList<>();

        for (Tagging t : taggings) {
            if (t.getAuthorId().equals(userid)) {
                tlist.add(t);
            }
        }
        return tlist;
    }

    /**
     * Ajout d'un nouveau tagging.
     *
     * @param authorid l'ID de l'auteur
     * @param bmid l'ID du bookmark
     * @param tagid l'ID du tag
     */
    public void createTagging(String authorid, String bmid, String tagid) {
        // The timestamp is the current local time with milliseconds and a numeric zone offset such
        // as +0100.
        GregorianCalendar dateGreg = new GregorianCalendar();
        Date dateDate = dateGreg.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String datestr = dateFormat.format(dateDate);
        // The tagging is appended to the shared list and the whole list is written out right away.
        taggings.add(new Tagging(datestr, authorid, bmid, tagid));
        Writer.serializeTaggings();
    }

    /**
     * Supprime un tagging de la liste.
     *
     * @param t
     *            le tagging à supprimer
     */
    public void removeTagging(Tagging t) {
        // Removes only the first equal element and does not call serializeTaggings, so the removal
        // is not persisted here.
        taggings.remove(t);
    }

    /**
     * Supprime les taggings associés à un bookmark de la liste.
     *
     * @param bmid
     *            l'ID du bookmark
     */
    public final void removeTaggingsWithBookmarkId(String bmid) {
        // Matches are gathered into a separate list first, because removing while iterating the
        // shared list would throw ConcurrentModificationException.
        List<Tagging> glist = getTaggingsFromBookmarkId (bmid);
        for (Tagging t : glist) {
            taggings.remove(t);
        }
        // The list is written out even when nothing matched.
        Writer.serializeTaggings();
    }

    /**
     * Supprime les taggings associés à un tag de la liste.
     *
     * @param tagid
     *            l'ID du tag
     */
    public final void removeTaggingsWithTagId(String tagid) {
        List<Tagging> glist = getTaggingsFromTagId(tagid);
        for (Tagging t : glist) {
            taggings.remove(t);
        }
        Writer.serializeTaggings();
    }

    /**
     * Supprime les taggings associés à un user de la liste.
     *
     * @param userid
     *            l'ID du user
     */
    public final void removeTaggingsWithUserId(String userid) {
        List<Tagging> glist = getTaggingsFromUserId(userid);
        for (Tagging t : glist) {
            taggings.remove(t);
        }
        Writer.serializeTaggings();
    }

    /**
     * Mettre à jour les taggings associés à un ID de bookmark
     *
     * @param oldbmid
     *            L'ancien ID du bookmark
     * @param newbmid
     *            Le nouvel ID du bookmark
     */
    public final void updateTaggingsWithBookmarkId(String oldbmid, String newbmid) {
        // Matches are collected before any change, so a tagging renamed to newbmid is not matched
        // again.
        List<Tagging> glist = getTaggingsFromBookmarkId(oldbmid);

        for (Tagging t : glist) {
            // The tagging is changed in place, so the change is seen wherever that object is held.
            t.setBmId(newbmid);
        }
        // The list is written once after all updates, not once per tagging.
        Writer.serializeTaggings();
    }

    /**
     * Mettre à jour les taggings associés à un ID de tag
     *
     * @param oldtagid
     *            L'ancien ID du tag
     * @param newtagid
     *            Le nouvel ID du tag
     */
    public final void updateTaggingsWithTagId(String oldtagid, String newtagid) {
        List<Tagging> glist = getTaggingsFromTagId(oldtagid);

        for (Tagging t : glist) {
            t.setTagId(newtagid);
        }
        Writer.serializeTaggings();
    }

    /**
     * Mettre à jour les taggings associés à un ID d'auteur
     *
     * @param olduserid
     *            L'ancien ID du user
     * @param newuserid
     *            Le nouvel ID du user
     */
    public final void updateTaggingsWithUserId(String olduserid, String newuserid) {
        List<Tagging> glist = getTaggingsFromUserId(olduserid);

        for (Tagging t : glist) {
            t.setAuthorId(newuserid);
        }
        Writer.serializeTaggings();
    }

    /**
     * Affiche le nombre de taggings dans la liste.
     */
    public void print() {
        // Prints the size of the shared list, which is the same for every instance.
        System.out.print("=> " + taggings.size() + " éléments chargés\n");
    }
}
