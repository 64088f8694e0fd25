/*
 * Tests MagnifierActivity under Robolectric with native graphics, opening it through its ARouter
 * route with a picPath extra. The main test loads a picture whose left half is red and right half
 * blue, then touches the view just left of the edge so the lens doubles the area around the
 * finger. It then drags the seek bar to set the lens radius and saves. The PNG must match the
 * view's size and contain the lens, a success toast must show, and a media-scan broadcast must
 * name the file. The other tests cover the failure toast when storage is a plain file, and the
 * back button ending the screen. Drawing and touch helpers come from ImageMagnifierTest.
 */
package com.zalratec.magnifier;

import static com.zalratec.magnifier.view.ImageMagnifierTest.halves;
import static com.zalratec.magnifier.view.ImageMagnifierTest.render;
import static com.zalratec.magnifier.view.ImageMagnifierTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.ViewResIds;
import com.zalratec.magnifier.activity.MagnifierActivity;
import com.zalratec.magnifier.view.ImageMagnifier;
import com.xw.repo.BubbleSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagnifierActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Up to 1000 rounds of an idle then a 10 ms sleep (about ten seconds), for decoding and saving
     * that finish off the main thread.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen the way the app does: through its route, with the picture's path. */
    private MagnifierActivity open(String picPath) {
        // This test's Application: ARouter keeps the context of the first one it was started with.
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/magnifier/magnifier_activity").withString("picPath", picPath).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The route must resolve to this activity before the activity is built from that intent.
        assertEquals(MagnifierActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MagnifierActivity.class, intent).setup().get();
    }

    @Test
    public void showsPictureMagnifiesUnderFingerSizesLensBySeekBarAndSavesIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pic = tmp.newFile("pic.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            halves(200, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MagnifierActivity activity = open(pic.getPath());
        ImageMagnifier magnifier = activity.findViewById(MagnifierIds.magnifier);
        waitFor(() -> magnifier.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) magnifier.getDrawable()).getBitmap();
        // The shown bitmap keeps the source's 200 px width, so picture coordinates are bitmap
        // coordinates in the checks below.
        assertEquals(200, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(150, 100));
        shadowOf(Looper.getMainLooper()).idle();

        // The picture's red/blue edge as shown on screen; the finger goes 20 px left of it.
        float[] edge = {100, 100};
        // mapPoints converts the picture point (100,100) into view coordinates through the current
        // image matrix.
        magnifier.getImageMatrix().mapPoints(edge);
        int x = Math.round(edge[0]) - 20;
        int y = Math.round(edge[1]);
        // Before any touch, 30 px right of the finger spot (10 px past the edge) shows plain blue.
        assertEquals(Color.BLUE, render(magnifier).getPixel(x + 30, y));
        touch(magnifier, MotionEvent.ACTION_DOWN, x, y);
        // Doubled about the finger, the edge shows 40 px right of it (a few px blurred by scaling).
        Bitmap shot = render(magnifier);
        // With the finger 20 px left of the edge, doubling puts the edge at +40, so +34 is still
        // red and +46 already blue, 6 px clear of the edge on each side.
        assertEquals(Color.RED, shot.getPixel(x + 34, y));
        assertEquals(Color.BLUE, shot.getPixel(x + 46, y));

        // Dragging the seek bar to about 30 makes the lens radius the bar's value.
        BubbleSeekBar seekBar = activity.findViewById(MagnifierIds.seekBar);
        // The thumb position for value 30 is the left padding plus 30/max of the track; e.g. max
        // 100 and a 500 px track give padding + 150.
        float at = seekBar.getPaddingLeft()
                + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * 30f / seekBar.getMax();
        touch(seekBar, MotionEvent.ACTION_DOWN, at, seekBar.getHeight() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, at, seekBar.getHeight() / 2f);
        int radius = seekBar.getProgress();
        // A touch maps only roughly to a value, so any radius from 23 to 37 is accepted and then
        // used as read.
        assertTrue(radius > 22 && radius < 38);
        shot = render(magnifier);
        // Just inside the rim (radius - 4 is at most 33) the lens still shows red, because the
        // doubled edge is at +40; just outside it (radius + 4 is at least 27, past the edge at
        // +20) the plain picture is blue.
        assertEquals(Color.RED, shot.getPixel(x + radius - 4, y));
        assertEquals(Color.BLUE, shot.getPixel(x + radius + 4, y));

        activity.findViewById(MagnifierIds.save).performClick();
        waitFor(activity::isFinishing);
        // Exactly one PNG must land in the external storage root.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The file has the whole view's size, so it captures the view with its lens rather than
        // the source picture.
        assertEquals(magnifier.getWidth(), png.getWidth());
        assertEquals(magnifier.getHeight(), png.getHeight());
        // The lens is in the file: red inside it where the plain picture is blue.
        assertEquals(Color.RED, png.getPixel(x + radius - 4, y));
        assertEquals(Color.BLUE, png.getPixel(x + radius + 4, y));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText);
        assertEquals(activity.getString(R.string.save_success), toast.getText().toString());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + saved[0].getPath(), scan.getDataString());
    }

    @Test
    public void failedWriteIsReportedAsAFailure() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage root is a plain file, so no picture can be written under it.
        ShadowEnvironment.setExternalStorageDirectory(tmp.newFile().toPath());
        // The screen is opened with no picture path, and the save must still report failure on the
        // unwritable root.
        MagnifierActivity activity = open(null);
        activity.findViewById(MagnifierIds.save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText);
        assertEquals("保存失败，请稍后重试", toast.getText().toString());
        assertFalse(activity.isFinishing());
        // On failure the application must have sent no broadcast, so no scan is requested.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void backEndsTheScreen() {
        MagnifierActivity activity = open(null);
        // The back view must finish the activity straight from the click, with no idle in between.
        activity.findViewById(MagnifierIds.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
