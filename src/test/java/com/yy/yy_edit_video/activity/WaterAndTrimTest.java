/*
 * Drives the watermark and trim screens end to end under Robolectric. Each test opens a screen
 * through ARouter with the test clip's path, reaches into its data binding, acts on its views,
 * then polls until a preview dialog or a toast appears. makeClip runs before each test and must
 * set the clip, the media player shadow and mounted storage, which open and onlyOutput rely on.
 * Results are checked by listing the one saved .mp4 in external storage and decoding frames of it
 * with an ffmpeg process, so ffmpeg must be on the PATH.
 */
package com.yy.yy_edit_video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.ViewResIds;
import com.yy.yy_edit_video.TestVideos;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.databinding.AddWaterBindingBase;
import com.yy.yy_edit_video.databinding.TrimVideoBinding;
import com.yy.yy_edit_video.dialog.VideoDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The add-watermark and trim screens, opened through their routes on an 8 s 320x240 clip and run
 * through the FFmpeg task to the preview dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterAndTrimTest {
    /**
     * Each test gets a fresh directory for its clip, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private File clip;

    @Before
    public void makeClip() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The clip's length, 8 s, is kept in step with the 8000 ms the player shadow reports
        // below.
        clip = TestVideos.clip(folder.getRoot(), 8);
        // The shadow player has no real decoder, so every data source is answered with an 8000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // onlyOutput lists the external storage root, so storage must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Navigating with the application context only records the started intent in the shadow
     * application. The test takes that intent, checks the route resolved to the expected class,
     * and builds the activity from it, so the select_video_path extra reaches the screen.
     */
    private <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).withString("select_video_path", clip.getPath()).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The content view's first child is the inflated layout root; the binding attached to it is
     * returned as whatever binding type the caller assigns it to.
     */
    private static <B extends ViewDataBinding> B bindingOf(Activity activity) {
        return DataBindingUtil.getBinding(activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0));
    }

    @Test
    public void redWatermarkIsDrawnAtItsPlaceInTheVideo() throws Exception {
        AddWaterActivity activity = open("/yy_edit_video/add_water_activity", AddWaterActivity.class);
        AddWaterBindingBase binding = bindingOf(activity);
        binding.inputText.setText("HI");
        assertEquals("HI", binding.tipText.getText().toString());
        // The counter shows the 2 typed characters against a limit of 20.
        assertEquals("2/20", binding.counterText.getText().toString());
        // The third swatch is red.
        waitFor(() -> binding.itemList.getChildCount() == 8);
        binding.itemList.getChildAt(2).performClick();
        // 0xFFFF0000 is opaque red as an ARGB int.
        assertEquals(0xFFFF0000, binding.tipText.getCurrentTextColor());
        assertTrue(binding.itemList.getChildAt(2).isSelected());

        binding.confirmText.performClick();
        VideoDialog dialog = waitForPreview();
        assertEquals("视频已保存", latestToast());
        File output = onlyOutput();

        // The 320x240 video is shown fitted in the player; the watermark's place and size are mapped
        // back to the video's pixels, where "HI" takes less than two font sizes across and 1.5 down.
        float scale = 320f / binding.waterContainer.getWidth();
        // Both axes must give the same scale within 0.02, e.g. a 640x480 container gives 0.5 both
        // ways.
        assertEquals(240f / binding.waterContainer.getHeight(), scale, 0.02);
        float font = binding.tipText.getTextSize() * scale;
        // The box starts 2 px up and left of the label's mapped corner: a label at (100, 60) with
        // scale 0.5 gives left 48, top 28.
        int left = (int) (binding.tipText.getLeft() * scale) - 2, top = (int) (binding.tipText.getTop() * scale) - 2;
        // A 40 px text size at scale 0.5 is a 20 px font, so the box is 2*20+4 = 44 wide and
        // 1.5*20+4 = 34 tall: right 92, bottom 62.
        int right = left + (int) (2 * font) + 4, bottom = top + (int) (1.5f * font) + 4;
        // The frame at 4 s comes back as 320*240*3 bytes, row by row, with R, G and B for each
        // pixel.
        byte[] rgb = frameAt(output, "rgb24", 4);
        int inside = 0, outside = 0;
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                int i = (y * 320 + x) * 3;
                // & 0xFF turns the signed byte into 0..255, and the loose thresholds allow for
                // encoding loss.
                boolean red = (rgb[i] & 0xFF) > 180 && (rgb[i + 1] & 0xFF) < 80 && (rgb[i + 2] & 0xFF) < 80;
                if (red && x >= left && x < right && y >= top && y < bottom) {
                    inside++;
                } else if (red) {
                    outside++;
                }
            }
        }
        assertTrue("red pixels at the watermark: " + inside, inside > 50);
        // Any red pixel outside the box means the watermark was drawn in the wrong place.
        assertEquals(0, outside);

        dialog.findViewById(ViewIds.closeText).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonEndsTheWatermarkScreen() {
        AddWaterActivity activity = open("/yy_edit_video/add_water_activity", AddWaterActivity.class);
        AddWaterBindingBase binding = bindingOf(activity);
        binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trimFromTwoToFiveSecondsGivesThreeSeconds() throws Exception {
        TrimVideoActivity activity = open("/yy_edit_video/trim_video_activity", TrimVideoActivity.class);
        TrimVideoBinding binding = bindingOf(activity);
        // The VideoView shadow records the path it was given.
        assertEquals(clip.getPath(), shadowOf((android.widget.VideoView) binding.surfaceView).getVideoPath());
        // One frame of the strip for each tenth of the video.
        waitFor(() -> binding.frameRecycler.getAdapter().getItemCount() == 10);

        // Progress values are milliseconds, so 2000 to 5000 keeps 3 s.
        range(activity, 2000, 5000);
        assertEquals("已选取 3.0 秒", activity.<TextView>findViewById(ViewIds.durationText).getText().toString());
        binding.confirmText.performClick();
        VideoDialog dialog = waitForPreview();
        assertEquals("视频已保存", latestToast());
        File output = onlyOutput();
        // The measured length must be within 0.15 s of 3.
        assertEquals(3.0, TestVideos.seconds(output), 0.15);
        // The clip's grey is 16 + 25 per second: the kept part starts at 2 s.
        assertEquals(66, frameAt(output, "yuv420p", 0)[0] & 0xFF, 4);

        dialog.findViewById(ViewIds.closeText).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endBeforeStartFailsAndKeepsTheScreen() throws Exception {
        TrimVideoActivity activity = open("/yy_edit_video/trim_video_activity", TrimVideoActivity.class);
        TrimVideoBinding binding = bindingOf(activity);
        // The end is set before the start.
        range(activity, 5000, 2000);
        binding.confirmText.performClick();
        // A failure shows only as a toast, so the test waits for that text.
        waitFor(() -> "视频裁剪失败".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof VideoDialog);
        assertFalse(activity.isFinishing());

        binding.backView.performClick();
        assertTrue(activity.isFinishing());
    }

    private static void range(Activity activity, int startMs, int endMs) {
        activity.<SeekBar>findViewById(ViewIds.startSeekBar).setProgress(startMs);
        activity.<SeekBar>findViewById(ViewIds.endSeekBar).setProgress(endMs);
    }

    /**
     * Returns the dialog only once it is the latest one and is showing.
     */
    private static VideoDialog waitForPreview() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (VideoDialog) dialog;
    }

    /**
     * Returns null before any toast, so waitFor can poll it safely. Otherwise it reads the text of
     * the message view inside the toast's custom view.
     */
    private static String latestToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText)).getText().toString();
    }

    private static File onlyOutput() {
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        return saved[0];
    }

    /** The output's frame at the given second as raw pixels of the given format. */
    private static byte[] frameAt(File video, String pixelFormat, int second) throws IOException, InterruptedException {
        // Putting -ss before -i seeks the input; one video frame is written as raw pixels to
        // stdout, and -nostdin keeps ffmpeg from reading the test's input.
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-ss", String.valueOf(second),
                "-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", pixelFormat, "-")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Stdout is drained before waiting, so a full pipe cannot stall the child while the test
        // waits for it.
        byte[] bytes = process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return bytes;
    }

    /**
     * The condition is checked first, then pending main-looper work is run and the thread sleeps
     * 20 ms so background threads can post results. The wait gives up with "timed out" after 30 s.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // BooleanSupplier callers declare no checked exceptions, so an interrupt becomes a
                // test failure.
                throw new AssertionError(e);
            }
        }
    }
}
