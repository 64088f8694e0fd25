/*
 * Tests the rotation and screenshot screens under Robolectric with real clips, and checks their
 * output with ffmpeg and ffprobe. Before each test, host() sets external storage to a folder
 * inside the temporary folder and makes every MediaPlayer look up its length by running ffprobe on
 * the matching file there. ShadowPostcard records each ARouter path before letting the real
 * navigation run. For rotation, the test hands the TextureView a surface itself, then turns,
 * exports and compares first-frame hashes. For screenshots, it fakes the VideoView's prepared
 * player, scrolls the track to a point and reads the PNG's grey level back as a time in the clip.
 */
package com.yy.yy_edit_video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.TextureView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;


import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.yy.base.ViewResIds;
import com.yy.yy_edit_video.StringRes;
import com.yy.yy_edit_video.TestVideos;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.databinding.RotationBinding;
import com.yy.yy_edit_video.databinding.ScreenShotBinding;
import com.yy.yy_edit_video.dialog.VideoDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * ARouter's facade package has to be instrumented, or Robolectric could not apply the Postcard
 * shadow to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RotationScreenShotTest.ShadowPostcard.class, instrumentedPackages = "com.alibaba.android.arouter.facade")
public class RotationScreenShotTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File storage;

    /** ARouter's postcards, as the app sends them; each still goes on to ARouter. */
    @Implements(value = Postcard.class, isInAndroidSdk = false)
    public static class ShadowPostcard {
        /**
         * Static, so it survives across tests; host() clears it before each one.
         */
        static final List<String> paths = new ArrayList<>();
        @RealObject
        Postcard real;

        /**
         * Records the path and then runs the real navigation, so routing still happens.
         */
        @Implementation
        protected Object navigation(Context context, NavigationCallback callback) {
            paths.add(real.getPath());
            // The @Direct method calls Postcard's own navigation and bypasses this shadow, so
            // there is no recursion.
            return reflector(Navigator.class, real).navigation(context, callback);
        }

        @ForType(Postcard.class)
        interface Navigator {
            @Direct
            Object navigation(Context context, NavigationCallback callback);
        }
    }

    /** The host's media stack: every file under the test folder with its real length as ffprobe reads it. */
    @Before
    public void host() throws Exception {
        ShadowPostcard.paths.clear();
        // Storage sits inside the test folder, so the media provider also finds exported files.
        storage = folder.newFolder("storage");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Files that the screens save end up in this folder, where onlyFile looks for them.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // For each data source, scans the whole test folder for the file with the same path and
        // reports its ffprobe length with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (File file : allFiles(folder.getRoot())) {
                if (source.equals(DataSource.toDataSource(file.getPath()))) {
                    return new ShadowMediaPlayer.MediaInfo(durationMs(file), 0);
                }
            }
            // Sources that match no file under the folder get null.
            return null;
        });
    }

    /**
     * Goes depth first, so files in storage and in other subfolders are found as well as those at
     * the root.
     */
    private static List<File> allFiles(File dir) {
        List<File> files = new ArrayList<>();
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                files.addAll(allFiles(file));
            } else {
                files.add(file);
            }
        }
        return files;
    }

    private static int durationMs(File file) {
        try {
            // Rounds the ffprobe seconds to whole milliseconds; for example, 8.0 s gives 8000.
            return (int) Math.round(TestVideos.seconds(file) * 1000);
        } catch (Exception e) {
            // Wraps checked exceptions so this can run inside the media-info lambda.
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Activity> T start(Class<T> type, File clip) {
        return launch(type, clip).get();
    }

    private static <T extends Activity> ActivityController<T> launch(Class<T> type, File clip) {
        // Passes the path straight in the intent extra, with no ARouter route involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("select_video_path", clip.getPath());
        // setup() runs create, start and resume before the looper is drained.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background work (ffmpeg, thumbnails) reports through the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 60 s, checking every 50 ms.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private static String toast() {
        // Returns null while no toast exists yet, which lets pollers wait for the first one.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private File onlyFile(String suffix) {
        // Lists only the top level of storage, so the export has to land directly there.
        File[] files = storage.listFiles((dir, name) -> name.endsWith(suffix));
        // Exactly one matching file must exist.
        assertEquals(1, files.length);
        return files[0];
    }

    // ---- rotation ----

    /** The GPU gives the TextureView its surface once it is drawn; the host does that here. */
    private static RotationActivity startRotation(File clip) {
        return withSurface(start(RotationActivity.class, clip));
    }

    private static RotationActivity withSurface(RotationActivity activity) {
        TextureView preview = binding(activity).previewTexture;
        // Nothing renders under the host, so this texture is made by hand to be passed to the
        // preview.
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        // Calls the activity's own listener with the preview's size, just as the GPU would once
        // the surface is ready.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, preview.getWidth(), preview.getHeight());
        idle();
        return activity;
    }

    private static RotationBinding binding(Activity activity) {
        // Reads the private "binding" field by name; renaming that field breaks these helpers.
        return ReflectionHelpers.getField(activity, "binding");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Turns, exports and returns the written file, its preview dialog left open. */
    private File export(int... turns) throws Exception {
        // Clears earlier exports, so one test can export several times and onlyFile still finds a
        // single .mp4.
        for (File old : storage.listFiles()) {
            old.delete();
        }
        // Each export runs on a new clip and a new screen, so turns from earlier exports do not
        // carry over.
        RotationActivity activity = startRotation(TestVideos.clip(folder.getRoot(), 8));
        for (int turn : turns) {
            click(activity, turn);
        }
        click(activity, com.yy.yy_edit_video.R.id.next);
        // The export is done when the newest dialog is the video preview.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VideoDialog);
        assertEquals(string(StringRes.rotateSuccess), toast());
        // Every turn sequence used here nets one quarter turn left, which the preview shows as -90
        // degrees.
        assertEquals(-90f, binding(activity).previewTexture.getRotation(), 0f);
        return onlyFile(".mp4");
    }

    @Test
    public void rotationPlaysTheClipAndShowsItsLength() throws Exception {
        RotationActivity activity = startRotation(TestVideos.clip(folder.getRoot(), 8));
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        // Playback must be running and set to loop once the surface exists.
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals("总长00:00:08", binding(activity).trackLayout.durationText.getText().toString());
    }

    @Test
    public void nextBeforeAnyTurnAsksForOne() throws Exception {
        RotationActivity activity = startRotation(TestVideos.clip(folder.getRoot(), 8));
        click(activity, com.yy.yy_edit_video.R.id.next);
        // Without a turn, Next only shows this toast.
        assertEquals("请进行逆时针或顺时针按钮后再点击下一步。", toast());
        // Nothing must be written to storage when no turn was made.
        assertEquals(0, storage.listFiles().length);
    }

    @Test
    public void leftTurnExportsTheClipTurnedAndItsDialogCloseGoesToTheMainScreen() throws Exception {
        File left = export(com.yy.yy_edit_video.R.id.rotate_left);
        // A quarter turn swaps the 320x240 frame to 240x320.
        assertEquals("240,320", TestVideos.probe(left, "width,height"));

        VideoDialog dialog = (VideoDialog) ShadowDialog.getLatestDialog();
        // Closing the preview has to route back to the app's main screen, which ShadowPostcard
        // records.
        dialog.findViewById(ViewIds.closeText).performClick();
        idle();
        assertTrue(ShadowPostcard.paths.contains("/app/main_activity"));
    }

    @Test
    public void exportFollowsThePreviewAngleWhicheverWayTheTurnsWent() throws Exception {
        // Keeps the hash of the first frame from a single left turn as the reference.
        String oneLeft = firstFrame(export(com.yy.yy_edit_video.R.id.rotate_left));
        // Left, left, right nets one left turn, so the file must match the single-turn export.
        File leftLeftRight = export(com.yy.yy_edit_video.R.id.rotate_left, com.yy.yy_edit_video.R.id.rotate_left,
                com.yy.yy_edit_video.R.id.rotate_right);
        assertEquals("240,320", TestVideos.probe(leftLeftRight, "width,height"));
        assertEquals(oneLeft, firstFrame(leftLeftRight));

        // a full turn left, then one more: the angle restarts at -90 and so does the export
        int left = com.yy.yy_edit_video.R.id.rotate_left;
        // Five lefts are 450 degrees, which restarts at -90, the same as one left.
        File afterFullTurn = export(left, left, left, left, left);
        assertEquals(oneLeft, firstFrame(afterFullTurn));
    }

    @Test
    public void aTurnKeepsOneProgressPoll() throws Exception {
        RotationActivity activity = startRotation(TestVideos.clip(folder.getRoot(), 8));
        click(activity, com.yy.yy_edit_video.R.id.rotate_left);
        // Reads the activity's private progress runnable by reflection.
        Runnable poll = ReflectionHelpers.getField(activity, "progressRunnable");
        int polls = 0;
        // Walks the main looper's pending message list through its private head and next fields.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            // Counts only the messages that would run the progress runnable.
            polls += m.getCallback() == poll ? 1 : 0;
        }
        // A turn must leave exactly one poll queued, never two.
        assertEquals(1, polls);
    }

    @Test
    public void pausedBeforeTheSurfaceCame() throws Exception {
        // Pauses before withSurface, so the screen pauses without ever getting a surface; the test
        // passes if that throws nothing.
        launch(RotationActivity.class, TestVideos.clip(folder.getRoot(), 8)).pause();
    }

    @Test
    public void anExportEndingAfterTheScreenClosedStillSucceeds() throws Exception {
        ActivityController<RotationActivity> screen = launch(RotationActivity.class, TestVideos.clip(folder.getRoot(), 8));
        RotationActivity activity = withSurface(screen.get());
        click(activity, com.yy.yy_edit_video.R.id.rotate_left);
        click(activity, com.yy.yy_edit_video.R.id.next);
        // The screen is destroyed while ffmpeg is still exporting.
        screen.pause().stop().destroy();
        // Even so, the success toast must still appear, and the file below must still be written.
        idleUntil(() -> string(StringRes.rotateSuccess).equals(toast()));
        assertEquals("240,320", TestVideos.probe(onlyFile(".mp4"), "width,height"));
    }

    private static String firstFrame(File video) throws Exception {
        // -f md5 - prints a hash of the first decoded frame to stdout, so equal strings mean equal
        // pixels.
        return TestVideos.run("ffmpeg", "-nostdin", "-v", "error", "-i", video.getPath(), "-frames:v", "1",
                "-f", "md5", "-");
    }

    @Test
    public void rotationRefusesAClipOfThreeSeconds() throws Exception {
        RotationActivity activity = startRotation(TestVideos.clip(folder.getRoot(), 3));
        // A 3 s clip is out of range, so the screen shows this toast and closes itself.
        assertEquals(string(StringRes.durationOutOfRange), toast());
        assertTrue(activity.isFinishing());
    }

    // ---- screenshot ----

    /** The VideoView's own player, prepared by the host's media stack with the clip's figures. */
    private static ScreenShotActivity startScreenShot(File clip) throws Exception {
        // The VideoView never prepares under the host, so this builds a player for it.
        ScreenShotActivity activity = start(ScreenShotActivity.class, clip);
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getPath());
        // prepare() takes the clip's length from the media-info provider that host() installed.
        player.prepare();
        String[] size = TestVideos.probe(clip, "width,height").split(",");
        // Writes the ffprobe size into the shadow's private fields, because the shadow player does
        // not read the size from the file.
        ReflectionHelpers.setField(shadowOf(player), "videoWidth", Integer.parseInt(size[0]));
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", Integer.parseInt(size[1]));
        ScreenShotBinding binding = ReflectionHelpers.getField(activity, "binding");
        // Hands the player to the VideoView's own prepared listener, as the platform would.
        shadowOf(binding.videoView).getOnPreparedListener().onPrepared(player);
        idle();
        return activity;
    }

    /** Moves the track as a fling would, to the given part of the clip. */
    private static void seek(ScreenShotActivity activity, float ratio) {
        ScreenShotBinding binding = ReflectionHelpers.getField(activity, "binding");
        HorizontalScrollView strip = (HorizontalScrollView) binding.trackLayout.trackContainer.getChildAt(0);
        // Scrolls the strip by the given fraction of the track container's width; 1f goes to the
        // full width and 0.5f to half.
        strip.scrollTo(Math.round(ratio * binding.trackLayout.trackContainer.getWidth()), 0);
        idle();
    }

    /** Grey level of the PNG's centre; the clip's frames are flat grey, luma 16 + 25 per second. */
    private static double secondShown(File png) throws Exception {
        BufferedImage image = ImageIO.read(png);
        assertEquals(320, image.getWidth());
        assertEquals(240, image.getHeight());
        // The frames are grey, so the blue channel stands for all three.
        int grey = image.getRGB(160, 120) & 0xff;
        // grey * 219 / 255 undoes the full-range RGB expansion and gives luma minus 16, and /25
        // turns that into seconds; for example, grey 116 gives 116 * 219 / 255 / 25 = 3.98.
        return grey * 219.0 / 255 / 25;
    }

    private File shoot(ScreenShotActivity activity) throws Exception {
        click(activity, com.yy.yy_edit_video.R.id.screenshot_next);
        // The screen finishes once the PNG is written.
        idleUntil(activity::isFinishing);
        assertEquals(string(StringRes.screenshotSuccess), toast());
        return onlyFile(".png");
    }

    @Test
    public void screenshotWritesTheFrameAtTheTracksPointAtMost100MsBeforeTheEnd() throws Exception {
        ScreenShotActivity activity = startScreenShot(TestVideos.clip(folder.getRoot(), 8));
        seek(activity, 1f);
        // Seeking to the very end must give a frame at 7.9 s, give or take 0.1 s.
        assertEquals(7.9, secondShown(shoot(activity)), 0.1);
    }

    @Test
    public void screenshotUnderACommaLocale() throws Exception {
        ScreenShotActivity activity = startScreenShot(TestVideos.clip(folder.getRoot(), 8));
        seek(activity, 0.5f);
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma, which the screenshot must survive.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Half of the 8 s clip is 4 s.
            assertEquals(4, secondShown(shoot(activity)), 0.1);
        } finally {
            // Restores the default locale so that later tests run as before.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void screenshotOfAClipGoneFromStorageFails() throws Exception {
        File clip = TestVideos.clip(folder.getRoot(), 8);
        ScreenShotActivity activity = startScreenShot(clip);
        // Removes the clip after the player has been prepared, so only the screenshot step runs
        // into the missing file.
        assertTrue(clip.delete());
        click(activity, com.yy.yy_edit_video.R.id.screenshot_next);
        idleUntil(() -> "截图失败".equals(toast()));
        assertFalse(activity.isFinishing());
        // After a failure the screen stays open and storage stays empty.
        assertEquals(0, storage.listFiles().length);
    }
}
