/*
 * Drives the crop screen under Robolectric with a real 8 s clip that ffmpeg makes. Before each
 * test, setUp clears DisplayUtils' cached density, mounts storage, makes the clip, gives every
 * preview player an 8000 ms length and opens the screen by its ARouter route. After any action
 * that changes layout, frame() drains the main looper, draws the whole window once and drains
 * again, so the drag rectangle has its size. The save runs ffmpeg in the background, so waitFor
 * keeps sleeping and draining the looper until the dialog or toast it waits for appears, or 120 s
 * pass.
 */
package com.yy.yy_edit_video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.yy.base.ViewResIds;
import com.yy.base.util.DisplayUtils;
import com.yy.yy_edit_video.DrawableRes;
import com.yy.yy_edit_video.TestVideos;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.dialog.ProgressDialog;
import com.yy.yy_edit_video.dialog.VideoDialog;
import com.yy.yy_edit_video.view.DragRectView;
import com.yy.yy_edit_video.view.track.widget.TrackContainer;
import com.zalratec.base.view.MyVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The crop screen on a phone-sized display (1080x1920 px) with an 8 s, 320x240 clip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    /**
     * Holds the clip and any remuxed copy, and is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File clip;
    /**
     * Replaced by open(), so after a reopen the helpers act on the newest screen.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new process on a phone: DisplayUtils caches the density of its first call.
        ReflectionHelpers.setStaticField(DisplayUtils.class, "density", 0f);
        // The crop writes its result to external storage, which must report itself mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clip = TestVideos.clip(tmp.getRoot(), 8);
        // The preview players get the crop, as long as the clip.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // Every test starts with the screen already open on the 8 s clip.
        open(clip);
    }

    /** Opens the screen by its route, as the main screen does. */
    private void open(File clip) {
        // Under Robolectric, navigating with the application context records the start intent and
        // does not launch anything.
        ARouter.getInstance().build("/yy_edit_video/crop_video_activity")
                .withString("select_video_path", clip.getPath()).navigation(RuntimeEnvironment.getApplication());
        // Takes the recorded intent, so the activity gets the same extras the route put in.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start and resume.
        activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Without this draw, the rectangle and the display area would still have no size.
        frame();
    }

    @Test
    public void opensRatiosSizeTheRectangleAndSaveWritesTheCrop() throws Exception {
        // Playback must already have started once setup and the first frame are done.
        assertTrue(((MyVideoPlayer) activity.findViewById(ViewIds.videoView)).isInPlayingState());
        // The label must show the clip's 8 s as 00:00:08.
        assertEquals("总长00:00:08", ((TextView) activity.findViewById(ViewIds.trackText)).getText().toString());
        TrackContainer track = activity.findViewById(ViewIds.trackContainer);
        // The thumbnails come from background work, so this polls until the strip's list holds 4
        // items.
        waitFor(() -> findList(track).getAdapter().getItemCount() == 4);

        // The display area keeps the clip's 4:3 shape and fills the player's width.
        View area = activity.findViewById(ViewIds.cropRectId);
        int w = area.getWidth(), h = area.getHeight();
        assertEquals(activity.findViewById(ViewIds.videoView).getWidth(), w);
        // Requires width:height to be 4:3; for example, a width of 1080 needs a height of 810.
        assertEquals(w * 3, h * 4);

        // These three arrays line up by index, so button i should show selected[i] and every other
        // button its normal icon.
        int[] buttons = {ViewIds.viewIdRatioFree, ViewIds.viewIdRatioSquare, ViewIds.viewIdRatioWide43,
                ViewIds.viewIdRatio169, ViewIds.viewIdRatio43};
        int[] normal = {DrawableRes.icFreeNormal, DrawableRes.icSquareNormal, DrawableRes.icWide43Normal,
                DrawableRes.icRatio169Normal, DrawableRes.icRatio43Normal};
        int[] selected = {DrawableRes.icFreeSelected, DrawableRes.icSquareSelected, DrawableRes.icWide43Selected,
                DrawableRes.icRatio169Selected, DrawableRes.icRatio43Selected};
        // Sizes for a landscape area before DragRectView takes its 20 px inset off: free, 1:1 (the
        // shorter side), 4:3 and 16:9 with 50 and 280 px margins, 3:4 the full height.
        int[][] sizes = {{w, h}, {h, h}, {(h - 50) * 4 / 3, h - 50}, {(h - 280) * 16 / 9, h - 280}, {h * 3 / 4, h}};
        DragRectView rect = activity.findViewById(ViewIds.dragRectView);
        // Clicks each ratio in turn and checks the icons and the rectangle after each click.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            frame();
            for (int j = 0; j < buttons.length; j++) {
                ImageView icon = activity.findViewById(buttons[j]);
                // getCreatedFromResId tells which drawable resource the icon was loaded from.
                assertEquals(i == j ? selected[j] : normal[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            // With h = 810, the 16:9 entry is (810 - 280) * 16 / 9 = 942 in integer division, so
            // the rectangle should be 922 wide and 510 high.
            assertEquals(sizes[i][0] - 20, rect.getWidth());
            assertEquals(sizes[i][1] - 20, rect.getHeight());
        }

        // After the save, the newest dialog is the preview of the written video.
        saveSquare();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(ViewIds.closeText).performClick();
        // Closing the preview ends the crop screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClipStoredHalfTurnedKeepsItsShapeAndCrops() throws Exception {
        // -c copy remuxes the clip without re-encoding and only adds a rotate=180 tag on the video
        // stream.
        File turned = new File(tmp.getRoot(), "turned.mp4");
        TestVideos.run("ffmpeg", "-v", "error", "-y", "-i", clip.getPath(), "-c", "copy",
                "-metadata:s:v:0", "rotate=180", turned.getPath());
        // The remuxed file needs its own announcement because the shadow retriever looks up
        // metadata by path.
        TestVideos.announce(turned, "180");
        open(turned);
        View area = activity.findViewById(ViewIds.cropRectId);
        // A half turn does not swap width and height, so the area must keep the 4:3 shape.
        assertEquals(area.getWidth() * 3, area.getHeight() * 4);
        saveSquare();
    }

    /** Saves a square crop; the announced file at the storage root is that square in the clip's own pixels. */
    private void saveSquare() throws Exception {
        // Picks 1:1 and redraws so the rectangle takes its square size before the side is
        // measured.
        activity.findViewById(ViewIds.viewIdRatioSquare).performClick();
        frame();
        // Scales the rectangle's on-screen width to the clip's 320 px; for example, 790 px on a
        // 1080 px area gives 790 * 320 / 1080 = 234 after truncation.
        int side = (int) (activity.findViewById(ViewIds.dragRectView).getWidth() * 320f
                / activity.findViewById(ViewIds.cropRectId).getWidth());
        activity.findViewById(ViewIds.viewIdSave).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog has to be up as soon as Save is clicked, before any background work
        // reports back.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The crop is finished once the newest dialog is the video preview.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoDialog);

        // Success has to dismiss the progress dialog.
        assertFalse(progress.isShowing());
        assertEquals("视频已保存", toastText());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast carries the written file's URI; its path is the output file.
        File out = new File(broadcasts.get(broadcasts.size() - 1).getData().getPath());
        assertEquals(Environment.getExternalStorageDirectory(), out.getParentFile());
        // ffprobe must read the file as exactly side by side pixels.
        assertEquals(side + "," + side, TestVideos.probe(out, "width,height"));
    }

    @Test
    public void aFailingCommandSaysTheCropFailed() throws Exception {
        // With the clip gone, the crop command has no input and fails.
        assertTrue(clip.delete());
        activity.findViewById(ViewIds.viewIdSave).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog going away marks the end of the failed run.
        waitFor(() -> !progress.isShowing());
        assertEquals("尺寸裁剪失败", toastText());
        // After a failure the screen stays open.
        assertFalse(activity.isFinishing());
    }

    private static RecyclerView findList(TrackContainer track) {
        // Follows the first child down each level, from the track to its scroll view, then the
        // strip, then the thumbnail list; changing that layout would break these casts.
        View strip = ((HorizontalScrollView) track.getChildAt(0)).getChildAt(0);
        return (RecyclerView) ((android.view.ViewGroup) strip).getChildAt(0);
    }

    /** The display's part: lays out, draws the window once (the rectangle sizes itself in onDraw), lays out. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap has the decor view's own size, so the whole window is drawn once and the
        // rectangle's onDraw runs.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks before sleeping, so a condition that already holds returns without draining the
     * looper.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (!done.getAsBoolean()) {
            // Fails the test once 120 s have passed with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            // Background results arrive as posts to the main looper, so they only take effect
            // after this idle.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String toastText() {
        // Reads the message from the toast's custom view, through the id the base module gives its
        // text view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText))
                .getText().toString();
    }
}
