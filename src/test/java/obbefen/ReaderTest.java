package obbefen;

import obbefen.exceptions.LoadFileException;
import obbefen.exceptions.NoBackupFileException;
import obbefen.model.Tagging;
import obbefen.model.handlers.TaggingHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every handler shares one list, so this one sees what Reader loads.
     */
    private final TaggingHandler handler = new TaggingHandler();

    @Before
    public void setUp() {
        Writer.taggingsFile = new File(folder.getRoot(), "taggings.xml");
        Writer.taggingsBackupFile = new File(folder.getRoot(), "taggings-backup.xml");
        // The list is shared across tests, so it is emptied before each.
        handler.getTaggings().clear();
    }

    @Test
    public void deserializeTaggingsReplacesTheList() throws Exception {
        // Writes the empty list, so the file exists but holds no tagging.
        Writer.serializeTaggings();
        handler.getTaggings().add(new Tagging());
        Reader.deserializeTaggings();
        assertTrue(handler.getTaggings().isEmpty());
    }

    @Test
    public void missingFileThrowsLoadFileException() {
        try {
            Reader.deserializeTaggings();
            fail();
        } catch (LoadFileException e) {
            assertTrue(e.getMessage().contains(Writer.taggingsFile.toString()));
        }
    }

    @Test(expected = LoadFileException.class)
    public void fileThatIsNotTaggingsThrowsLoadFileException() throws Exception {
        // Well-formed XML with another root element must still fail.
        Files.write(Writer.taggingsFile.toPath(), "<bookmarks/>".getBytes(StandardCharsets.UTF_8));
        Reader.deserializeTaggings();
    }

    @Test
    public void backupRestoresTheListBeforeTheLastWrite() throws Exception {
        handler.createTagging("u1", "b1", "t1");
        handler.createTagging("u2", "b2", "t2");
        // The first create wrote one tagging with no backup; the second copied that file to the
        // backup before writing two, so the backup holds only b1.
        Files.write(Writer.taggingsFile.toPath(), "endommagé".getBytes(StandardCharsets.UTF_8));
        try {
            Reader.deserializeTaggings();
            fail();
        } catch (LoadFileException e) {
            Reader.deserializeTaggingsBackup();
        }
        assertEquals(1, handler.getTaggings().size());
        assertEquals("b1", handler.getTaggings().get(0).getBmId());
    }

    @Test
    public void missingBackupThrowsNoBackupFileException() {
        try {
            Reader.deserializeTaggingsBackup();
            fail();
        } catch (NoBackupFileException e) {
            assertTrue(e.getMessage().contains(Writer.taggingsBackupFile.toString()));
        }
    }
}
