/*
 * Exercises FileUtils inside a JUnit temporary folder. One test writes a UTF-8 file two levels
 * deep, reads it back and then removes the whole tree. The other checks how each helper answers a
 * path that does not exist.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sdk.core.main.util.FileUtils;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsAFileAndDeletesANestedDirectory() throws Exception {
        File dir = folder.newFolder("a");
        File nested = new File(dir, "b/c.txt");
        nested.getParentFile().mkdirs();
        // Chinese characters and a newline check that the read keeps multi-byte UTF-8 text and
        // line breaks intact.
        Files.write(nested.toPath(), "你好\nworld".getBytes(StandardCharsets.UTF_8));

        assertEquals("你好\nworld", FileUtils.readFileToString(nested));

        FileUtils.deleteFileOrDirectory(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void missingFilesAreReported() {
        File missing = new File(folder.getRoot(), "missing");
        assertEquals(null, FileUtils.readFileToString(missing));
        // The helpers answer a missing path in different ways: reading yields null, deleteFile
        // throws FileNotFoundException and deleteContents throws IllegalArgumentException.
        assertThrows(FileNotFoundException.class, () -> FileUtils.deleteFile(missing));
        assertThrows(IllegalArgumentException.class, () -> FileUtils.deleteContents(missing));
    }
}
