/*
 * Checks, with plain JUnit and a temporary folder, that FileDeleter.deleteDirectory removes a
 * whole nested tree including its root and returns true. It also checks that it returns false for
 * a missing path or a plain file and leaves the file in place.
 */
package com.yy.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileDeleterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteDirectoryRemovesNestedTree() throws Exception {
        File root = tmp.newFolder("root");
        File inner = new File(root, "a/b");
        // Two levels of subfolders, with files at both the top and the bottom.
        assertTrue(inner.mkdirs());
        assertTrue(new File(inner, "f.txt").createNewFile());
        assertTrue(new File(root, "top.txt").createNewFile());

        // The root folder itself is removed, not only its contents.
        assertTrue(new FileDeleter().deleteDirectory(root.getPath()));
        assertFalse(root.exists());
    }

    @Test
    public void deleteDirectoryRefusesMissingPathAndPlainFile() throws Exception {
        File file = tmp.newFile("plain.txt");
        FileDeleter deleter = new FileDeleter();
        assertFalse(deleter.deleteDirectory(new File(tmp.getRoot(), "missing").getPath()));
        // A plain file is refused and left on disk.
        assertFalse(deleter.deleteDirectory(file.getPath()));
        assertTrue(file.exists());
    }
}
