/*
 * Tests FileUnzipper.unzip, which reports progress to a Handler as message codes. One test builds
 * a zip4j archive of two files, encrypted with a password. It checks the extracted contents, the
 * order of messages and the filePath carried by message 10002. A wrong password must throw
 * ZipException, and the last message must still be 10003. An entry named to climb out of the
 * target must be refused and nothing written outside.
 */
package com.yy.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUnzipperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File passwordZip() throws Exception {
        File src = tmp.newFolder("src");
        File a = new File(src, "a.txt");
        File b = new File(src, "b.txt");
        Files.write(a.toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
        Files.write(b.toPath(), "beta".getBytes(StandardCharsets.UTF_8));
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        params.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        params.setPassword("secret");
        File zip = new File(tmp.getRoot(), "pack.zip");
        // Uses zip4j standard encryption with the password "secret"; a.txt holds "alpha" and b.txt
        // holds "beta".
        new ZipFile(zip).addFiles(new ArrayList<>(Arrays.asList(a, b)), params);
        return zip;
    }

    @Test
    public void unzipsPasswordZipAndReportsProgress() throws Exception {
        File zip = passwordZip();
        List<Integer> whats = new ArrayList<>();
        String[] firstPath = {null};
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
                // Only message 10002 carries a filePath, read from its data bundle.
                if (msg.what == 10002) {
                    firstPath[0] = msg.getData().getString("filePath");
                }
            }
        };
        String dest = new File(tmp.getRoot(), "out").getPath();
        FileUnzipper.unzip(zip, dest, "secret", handler);
        // Polls for up to 100 × 50 ms, idling the main looper where the handler runs; the loop
        // does not fail on its own, so the assertions below catch a timeout.
        for (int i = 0; i < 100 && !whats.contains(10002); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("alpha", new String(Files.readAllBytes(new File(dest, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("beta", new String(Files.readAllBytes(new File(dest, "b.txt").toPath()), StandardCharsets.UTF_8));
        // The first message is 10000, at least one 10001 follows, and 10002 comes last.
        assertEquals(10000, (int) whats.get(0));
        assertTrue(whats.contains(10001));
        assertEquals(10002, (int) whats.get(whats.size() - 1));
        // The path reported is that of the first entry, a.txt, inside dest.
        assertEquals(dest + "/a.txt", firstPath[0]);
    }

    @Test
    public void wrongPasswordFailsAndEndsTheProgressWatcher() throws Exception {
        List<Integer> whats = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        };
        try {
            // The ZipException reaches the caller; the handler's messages are then drained in the
            // catch block.
            FileUnzipper.unzip(passwordZip(), new File(tmp.getRoot(), "out").getPath(), "wrong", handler);
            fail("a wrong password was accepted");
        } catch (ZipException expected) {
            for (int i = 0; i < 100 && !whats.contains(10003); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Even on failure, the handler's last message is 10003.
            assertEquals(10003, (int) whats.get(whats.size() - 1));
        }
    }

    @Test
    public void refusesEntryClimbingOutOfTarget() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // "../evil.txt" would resolve to inner/evil.txt, the parent of dest.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File dest = new File(tmp.getRoot(), "inner/out");
        try {
            // An empty password, and a null handler, since no messages are checked here.
            FileUnzipper.unzip(zip, dest.getPath(), "", null);
            fail("entry outside the target was accepted");
        } catch (ZipException expected) {
            // Nothing was written beside dest.
            assertFalse(new File(dest.getParentFile(), "evil.txt").exists());
        }
    }
}
