/*
 * Checks TaggingHandler's lookups, updates and removals on three taggings, and checks that each
 * change reaches the XML file by reloading it with Reader. Each test points Writer's static paths
 * into a fresh temporary folder and clears the shared list before creating the fixtures, so tests
 * never see each other's taggings. Fixtures by index: 0 is u1/b1/t1, 1 is u2/b1/t2, 2 is u1/b2/t2.
 */
package obbefen.model.handlers;

import obbefen.Reader;
import obbefen.Writer;
import obbefen.model.Tagging;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class TaggingHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final TaggingHandler handler = new TaggingHandler();

    @Before
    public void setUp() {
        Writer.taggingsFile = new File(folder.getRoot(), "taggings.xml");
        Writer.taggingsBackupFile = new File(folder.getRoot(), "taggings-backup.xml");
        // The list is shared between handler instances, as Reader refills it through its own
        // handler, so earlier tests' taggings would remain without this.
        handler.getTaggings().clear();
        handler.createTagging("u1", "b1", "t1");
        handler.createTagging("u2", "b1", "t2");
        handler.createTagging("u1", "b2", "t2");
    }

    private Tagging tagging(int index) {
        return handler.getTaggings().get(index);
    }

    @Test
    public void createTaggingIsWrittenWithNewIdAndDate() throws Exception {
        String id = tagging(0).getId();
        assertNotNull(id);
        assertNotEquals(id, tagging(1).getId());
        // No serialize call appears in the test, so this expects createTagging to have written the
        // file already.
        String xml = new String(Files.readAllBytes(Writer.taggingsFile.toPath()), StandardCharsets.UTF_8);
        // The date text must be year-month-day, T, hours:minutes:seconds with milliseconds, then a
        // signed four-digit zone offset.
        assertTrue(xml.matches("(?s).*<date>\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}[+-]\\d{4}</date>.*"));

        // Reloading replaces the in-memory list with the file's content, so the lookups below
        // check what was written.
        Reader.deserializeTaggings();
        assertEquals(3, handler.getTaggings().size());
        Tagging loaded = handler.getTaggingFromId(id);
        assertEquals("u1", loaded.getAuthorId());
        assertEquals("b1", loaded.getBmId());
        assertEquals("t1", loaded.getTagId());
    }

    @Test
    public void getTaggingFromIdFindsTheTaggingOrNull() {
        assertSame(tagging(1), handler.getTaggingFromId(tagging(1).getId()));
        assertNull(handler.getTaggingFromId("inconnu"));
    }

    @Test
    public void listsByBookmarkTagAndUser() {
        // Relies on creation order: b1 holds indexes 0 and 1, t2 holds 1 and 2.
        assertEquals(handler.getTaggings().subList(0, 2), handler.getTaggingsFromBookmarkId("b1"));
        assertEquals(handler.getTaggings().subList(1, 3), handler.getTaggingsFromTagId("t2"));
        assertEquals(Arrays.asList(tagging(0), tagging(2)), handler.getTaggingsFromUserId("u1"));
        assertTrue(handler.getTaggingsFromBookmarkId("b9").isEmpty());
    }

    @Test
    public void updatesAreWrittenOut() throws Exception {
        handler.updateTaggingsWithBookmarkId("b1", "b9");
        Reader.deserializeTaggings();
        assertEquals(2, handler.getTaggingsFromBookmarkId("b9").size());

        handler.updateTaggingsWithTagId("t2", "t9");
        Reader.deserializeTaggings();
        assertEquals(2, handler.getTaggingsFromTagId("t9").size());

        // u1 has indexes 0 and 2, so after the rename no tagging keeps u1.
        handler.updateTaggingsWithUserId("u1", "u9");
        Reader.deserializeTaggings();
        assertEquals(2, handler.getTaggingsFromUserId("u9").size());
        assertTrue(handler.getTaggingsFromUserId("u1").isEmpty());
    }

    @Test
    public void removalsAreWrittenOut() throws Exception {
        // Removing b2 drops index 2, t1 then drops the first tagging, leaving only u2's, which the
        // last removal empties.
        handler.removeTaggingsWithBookmarkId("b2");
        Reader.deserializeTaggings();
        assertEquals(2, handler.getTaggings().size());

        handler.removeTaggingsWithTagId("t1");
        Reader.deserializeTaggings();
        assertEquals(1, handler.getTaggings().size());

        handler.removeTaggingsWithUserId("u2");
        Reader.deserializeTaggings();
        assertTrue(handler.getTaggings().isEmpty());
    }

    @Test
    public void removeTaggingRemovesFromTheList() {
        Tagging first = tagging(0);
        // No reload here, so only the in-memory list is checked.
        handler.removeTagging(first);
        assertEquals(2, handler.getTaggings().size());
        assertNull(handler.getTaggingFromId(first.getId()));
    }
}
