package com.yy.yy_edit_video.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ffmpeg.cmd.task.FFmpegBackgroundTask;
import com.ffmpeg.cmd.task.FFmpegListener;
import com.yy.yy_edit_video.TestVideos;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The export commands, run as the screens run them: through the FFmpeg task on a real clip.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File clip;
    private String result;
    private int lastProgress;

    @Before
    public void makeClip() throws Exception {
        clip = TestVideos.clip(folder.getRoot());
    }

    private void run(String[] args) throws InterruptedException {
        FFmpegBackgroundTask task = new FFmpegBackgroundTask();
        task.setListener(new FFmpegListener() {
            public void onProgress(Integer progress) {
                lastProgress = progress;
            }

            public void onCancel() {
                result = "cancel";
            }

            public void onSuccess(String output) {
                result = "success " + output;
            }

            public void onFailure(String message) {
                result = "failure " + message;
            }
        });
        task.execute(new String[][]{args});
        for (int i = 0; i < 3000 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cropWritesTheRectangleAskedFor() throws Exception {
        File out = new File(folder.getRoot(), "crop.mp4");
        run(CommandUtils.buildCropCommand(clip.getPath(), 100, 80, 20, 30, out.getPath()));
        assertEquals("success " + out.getPath(), result);
        assertEquals("100,80", TestVideos.probe(out, "width,height"));
    }

    @Test
    public void rotateSwapsWidthAndHeightAndReportsEncodedMilliseconds() throws Exception {
        File out = new File(folder.getRoot(), "rotate.mp4");
        run(CommandUtils.buildRotateCommand(clip.getPath(), "transpose=2", out.getPath()));
        assertEquals("success " + out.getPath(), result);
        assertEquals("240,320", TestVideos.probe(out, "width,height"));
        assertTrue("progress " + lastProgress, lastProgress > 7000 && lastProgress <= 8100);
    }

    @Test
    public void screenshotWritesThePngOfTheAskedTimeAndSize() throws Exception {
        File out = new File(folder.getRoot(), "shot.png");
        run(CommandUtils.buildScreenshotCommand(clip.getPath(), "3.000", "160X120", out.getPath()));
        assertEquals("success " + out.getPath(), result);
        BufferedImage image = ImageIO.read(out);
        assertEquals(160, image.getWidth());
        assertEquals(120, image.getHeight());
        // luma 16 + 25 * 3 = 91, in full-range RGB (91 - 16) * 255 / 219 = 87
        int grey = image.getRGB(80, 60) & 0xff;
        assertTrue("grey " + grey, Math.abs(grey - 87) <= 4);
    }
}
