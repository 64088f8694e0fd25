/*
 * Opens the mosaic screen through its ARouter route with a plain 200x100 picture and checks
 * fitting, painting a texture along a drag, undo and redo, texture and mode switching, and saving
 * with a success or failure toast. Glide loads on background threads, so the helpers repeatedly
 * idle the main looper and sleep until a condition holds. The setup waits until the picture shows
 * at the painter's centre before any test runs. Pixel checks draw the painter into an offscreen
 * bitmap and compare the result with the picture colour or with the top-left pixel of a texture
 * resource.
 */
package com.zalratec.mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yy.base.ViewResIds;
import com.yy.base.util.DisplayUtils;
import com.zalratec.mosaic.activity.MosaicActivity;
import com.zalratec.mosaic.view.MosaicPainter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicActivityTest {
    /**
     * The picture is filled with this one colour, so a painter pixel equal to it shows unpainted
     * picture.
     */
    private static final int PICTURE = Color.rgb(240, 240, 240);

    private Application app;
    private MosaicActivity activity;
    private MosaicPainter painter;
    /**
     * The routed intent is kept so that a test can build a second activity from it.
     */
    private Intent intent;

    @Before
    public void openScreenThroughRoute() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new process: DisplayUtils caches the density of its first call.
        ReflectionHelpers.setStaticField(DisplayUtils.class, "density", 0f);
        // A 200x100 picture: wider than the painter, so it is fitted by width.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE);
        // The picture is written to a real file because the route passes the activity a path, not
        // a bitmap.
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ARouter.getInstance().build("/mosaic/mosaic_activity").withString("picPath", file.getPath()).navigation(app);
        // Under Robolectric, navigation only records the started intent; the activity is then
        // built from that intent.
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MosaicActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MosaicActivity.class, intent).setup().get();
        painter = activity.findViewById(R.id.mosaic_painter);
        // A width above zero means the painter is laid out, and the picture colour at its centre
        // means the picture has loaded and been drawn.
        waitFor(() -> painter.getWidth() > 0 && render().getPixel(painter.getWidth() / 2, painter.getHeight() / 2) == PICTURE);
    }

    @Test
    public void textureChosenBeforeThePictureHasLoadedIsPaintedOnceItHas() {
        // Only created and started, so the screen is not resumed or visible yet.
        ActivityController<MosaicActivity> controller = Robolectric.buildActivity(MosaicActivity.class, intent).create().start();
        // Not yet shown, so the picture has not started loading; the third texture is tapped.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) controller.get().findViewById(ViewIds.ICON_LIST)).getAdapter();
        // Position 2 is the third texture; a null view is passed because the listener is called
        // directly.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        settle();
        // The painter field is switched to this second activity's painter, so drag and pixelOnPath
        // act on it.
        painter = controller.resume().visible().get().findViewById(R.id.mosaic_painter);
        waitFor(() -> painter.getWidth() > 0 && pixelOnPath() == PICTURE);
        drag();
        // The third texture is blue, the first red; Glide's cached copy may round a step off.
        assertEquals(Color.blue(colourOf(DrawableIds.PHOTO_3)), Color.blue(pixelOnPath()), 2);
    }

    @Test
    public void failedWriteIsReportedAsAFailure() throws Exception {
        // Storage is reported as mounted, so the save reaches the write and fails there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage root is the picture, a plain file, so nothing can be written under it.
        ShadowEnvironment.setExternalStorageDirectory(new File(app.getCacheDir(), "picture.png").toPath());
        activity.findViewById(ViewIds.SAVE_BUTTON).performClick();
        // The toast is shown asynchronously, so the test polls for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast carries a custom view, so its text is read from that view's message TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText);
        assertEquals("保存失败，请稍后重试", toast.getText().toString());
        // On failure the screen stays open and no media-scan broadcast is sent, unlike the success
        // case.
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void showsPictureFittedInModeOne() {
        // Fitted by width, the zoom is painter width / 200; for example, a 400-wide painter gives
        // zoom 2 and a picture 200 tall, centred vertically.
        float zoom = (float) painter.getWidth() / 200;
        assertEquals(zoom, painter.getViewCamera().getZoom(), 1e-4);
        Bitmap shown = render();
        // half is half the picture's on-screen height: 50 * zoom.
        int cx = painter.getWidth() / 2, cy = painter.getHeight() / 2, half = Math.round(50 * zoom);
        assertEquals(PICTURE, shown.getPixel(1, cy));
        // Sampling 2 px inside the top edge and 3 px above it keeps both reads clear of the edge
        // pixels.
        assertEquals(PICTURE, shown.getPixel(cx, cy - half + 2));
        assertEquals(0, shown.getPixel(cx, cy - half - 3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mosaic_mode_one_indicator).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mosaic_mode_two_indicator).getVisibility());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) blockList().getAdapter();
        assertEquals(6, adapter.getItemCount());
        assertEquals(DrawableIds.BLOCK_MODE1_1, adapter.getItem(0));
        // All six items are laid out as children, not just counted by the adapter.
        assertEquals(6, blockList().getChildCount());
    }

    @Test
    public void dragPaintsTextureAlongPathUndoAndRedo() {
        View undo = activity.findViewById(ViewIds.UNDO_BUTTON);
        View redo = activity.findViewById(ViewIds.REDO_BUTTON);
        // Undo is disabled before any stroke exists.
        assertFalse(undo.isEnabled());
        drag();
        int texture = colourOf(DrawableIds.PHOTO_1);
        assertEquals(texture, pixelOnPath());
        // A point 40 px below the stroke keeps the picture colour.
        assertEquals(PICTURE, pixelOffPath());
        assertEquals(1, painter.getPathList().size());
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        // Undo removes the only stroke, which disables undo and enables redo.
        undo.performClick();
        assertEquals(PICTURE, pixelOnPath());
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());

        redo.performClick();
        assertEquals(texture, pixelOnPath());
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
    }

    @Test
    public void strokesOfAChosenTextureAndOfModeTwoAllStandInTheSavedPng() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Tapping the third texture selects it and deselects the first.
        blockList().getChildAt(2).performClick();
        settle();
        assertTrue(blockList().getChildAt(2).isSelected());
        assertFalse(blockList().getChildAt(0).isSelected());
        // The first stroke runs 30 px above centre, so the two strokes can be told apart in the
        // saved file.
        drag(painter.getHeight() / 2 - 30);

        // Switching to mode two replaces the list, and the selection returns to its first item.
        activity.findViewById(ViewIds.MODE_2_BUTTON).performClick();
        settle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mosaic_mode_one_indicator).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mosaic_mode_two_indicator).getVisibility());
        assertEquals(DrawableIds.BLOCK_MODE2_1, ((BaseQuickAdapter<?, ?>) blockList().getAdapter()).getItem(0));
        assertTrue(blockList().getChildAt(0).isSelected());
        assertFalse(blockList().getChildAt(2).isSelected());
        drag(painter.getHeight() / 2 + 30);

        activity.findViewById(ViewIds.SAVE_BUTTON).performClick();
        // A successful save finishes the activity.
        waitFor(activity::isFinishing);
        // Exactly one PNG is expected under the storage root.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(png);
        // The file is as wide as the painter, not the picture's 200 px.
        assertEquals(painter.getWidth(), png.getWidth());
        assertEquals(colourOf(DrawableIds.PHOTO_3), png.getPixel(painter.getWidth() / 2, painter.getHeight() / 2 - 30));
        assertEquals(colourOf(DrawableIds.SAMPLE_1), png.getPixel(painter.getWidth() / 2, painter.getHeight() / 2 + 30));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText);
        assertEquals(app.getString(StringIds.SAVE_SUCCESS), toast.getText().toString());
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + saved[0].getPath(), scan.getDataString());
    }

    /**
     * This list holds the textures of the current mode.
     */
    private RecyclerView blockList() {
        return activity.findViewById(ViewIds.ICON_LIST);
    }

    /** A horizontal stroke through the middle of the picture, after the texture has loaded. */
    private void drag() {
        drag(painter.getHeight() / 2);
    }

    /**
     * Settling first lets a newly chosen texture finish loading before painting. The stroke goes
     * down at x 60, moves to 160 and lifts at width - 60, so for width 400 it spans 60 to 340 and
     * crosses the centre at 200.
     */
    private void drag(int y) {
        settle();
        long t = SystemClock.uptimeMillis();
        painter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, y, 0));
        painter.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, y, 0));
        painter.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, painter.getWidth() - 60, y, 0));
        // Idling runs the work the touch events posted, such as redraws and undo/redo state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int pixelOnPath() {
        // The centre lies on the default stroke.
        return render().getPixel(painter.getWidth() / 2, painter.getHeight() / 2);
    }

    private int pixelOffPath() {
        return render().getPixel(painter.getWidth() / 2, painter.getHeight() / 2 + 40);
    }

    private Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(painter.getWidth(), painter.getHeight(), Bitmap.Config.ARGB_8888);
        painter.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int colourOf(int mipmap) {
        // The resource's top-left pixel serves as the texture colour in these checks.
        return BitmapFactory.decodeResource(app.getResources(), mipmap).getPixel(0, 0);
    }

    /** Lets Glide's background loads finish and their results reach the main thread. */
    private static void settle() {
        // Thirty rounds of idling plus a 20 ms sleep give background loads about 600 ms.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // The condition is polled for up to 20 seconds before the test fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, so the test fails instead of waiting on.
            throw new RuntimeException(e);
        }
    }
}
