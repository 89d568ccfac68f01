package obbefen;

import obbefen.exceptions.LoadFileException;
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

    private final TaggingHandler handler = new TaggingHandler();

    @Before
    public void setUp() {
        Writer.taggingsFile = new File(folder.getRoot(), "taggings.xml");
        handler.getTaggings().clear();
    }

    @Test
    public void deserializeTaggingsReplacesTheList() throws Exception {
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
        Files.write(Writer.taggingsFile.toPath(), "<bookmarks/>".getBytes(StandardCharsets.UTF_8));
        Reader.deserializeTaggings();
    }
}
