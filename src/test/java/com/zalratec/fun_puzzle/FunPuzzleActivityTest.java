/*
 * Exercises FunPuzzleActivity under Robolectric with native graphics. Before each test, four
 * solid-colour PNGs are written to a temporary folder. The activity is opened through its ARouter
 * route, with their paths as picList. Tests poll the main looper until background loading fills
 * the views, then check several things: the four photo slots, the six-item template strip with its
 * check marks and the coloured page. They also check that a double-tapped save yields one PNG
 * whose quadrants blend the tint over each picture, that an unwritable root gives the failure
 * toast, and that fewer than four pictures end the screen.
 */
package com.zalratec.fun_puzzle;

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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.ViewResIds;
import com.zalratec.fun_puzzle.activity.FunPuzzleActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The w600dp-h1000dp qualifiers fix the screen configuration, so layout gives the content view a
 * definite size for the save test to compare against.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The guard reads the phone's clock: the host's clock that stands still between the two taps.
@Config(qualifiers = "w600dp-h1000dp", instrumentedPackages = "com.yy.base.util.ClickGuard")
public class FunPuzzleActivityTest {
    /**
     * Pictures are written in this order, so picture i is COLORS[i], and photo slot i and collage
     * quadrant i are expected to show that colour.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<String> pics = new ArrayList<>();

    @Before
    public void makePictures() throws Exception {
        for (int color : COLORS) {
            // Each 60x60 bitmap is filled with one colour and compressed as PNG at quality 100, so
            // any pixel sampled from it reads that exact colour.
            Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            File file = tmp.newFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pics.add(file.getAbsolutePath());
        }
    }

    /**
     * Going through ARouter builds the intent with picList as the app would, and the started
     * intent is then taken from the application's shadow to build and set up the activity.
     */
    private FunPuzzleActivity open(ArrayList<String> list) {
        ARouter.getInstance().build("/fun_puzzle/fun_puzzle_activity").withSerializable("picList", list).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<FunPuzzleActivity> controller = Robolectric.buildActivity(FunPuzzleActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round (about five
     * seconds), so results posted from loading threads get delivered; the final assertTrue fails
     * the test if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Requires exactly one page inside the template layout and returns its ColorDrawable
     * background colour; a non-colour background makes the cast throw.
     */
    private static int pageColor(FunPuzzleActivity activity) {
        ViewGroup templates = activity.findViewById(ViewIds.templateLayout);
        assertEquals(1, templates.getChildCount());
        return ((ColorDrawable) templates.getChildAt(0).getBackground()).getColor();
    }

    /**
     * position indexes the strip's attached children, so it is only meaningful once all six items
     * are laid out, which the first test waits for.
     */
    private static boolean checked(RecyclerView strip, int position) {
        return strip.getChildAt(position).findViewById(ViewIds.checkMark).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsPicturesStripAndFirstPageThenSwitchesTemplate() throws Exception {
        FunPuzzleActivity activity = open(pics);
        int[] photos = {ViewIds.topLeftPhoto, ViewIds.topRightPhoto, ViewIds.bottomLeftPhoto, ViewIds.bottomRightPhoto};
        // Images load asynchronously, so the wait lasts until every photo slot has a drawable
        // before any pixel is read.
        await(() -> {
            for (int id : photos) {
                if (((ImageView) activity.findViewById(id)).getDrawable() == null) return false;
            }
            return true;
        });
        for (int i = 0; i < 4; i++) {
            Drawable drawable = ((ImageView) activity.findViewById(photos[i])).getDrawable();
            // Pixel (5,5) lies inside each 60x60 source, so it reads picture i's solid colour.
            assertEquals(COLORS[i], ((BitmapDrawable) drawable).getBitmap().getPixel(5, 5));
        }

        RecyclerView strip = activity.findViewById(ViewIds.recyclerView);
        await(() -> {
            // The strip must hold six children, each with its thumbnail drawable set, before check
            // marks are compared.
            if (strip.getChildCount() != 6) return false;
            for (int i = 0; i < 6; i++) {
                if (((ImageView) strip.getChildAt(i).findViewById(ViewIds.itemImage)).getDrawable() == null) return false;
            }
            return true;
        });
        assertTrue(checked(strip, 0));
        for (int i = 1; i < 6; i++) assertFalse(checked(strip, i));
        assertEquals(activity.getColor(R.color.puzzle_page1), pageColor(activity));

        // Clicking the third item must move the check mark from item 0 to item 2 and switch the
        // page colour to puzzle_page3; the idle lets the click's posted updates run first.
        strip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checked(strip, 2));
        assertFalse(checked(strip, 0));
        assertEquals(activity.getColor(R.color.puzzle_page3), pageColor(activity));
    }

    @Test
    public void saveWritesCollageOnceToastsAndFinishes() throws Exception {
        // With storage reported as mounted, the saved collage is looked for directly in the
        // external storage root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        FunPuzzleActivity activity = open(pics);
        ImageView bottomRight = activity.findViewById(ViewIds.bottomRightPhoto);
        await(() -> bottomRight.getDrawable() != null);

        View save = activity.findViewById(ViewIds.saveButton);
        // Two clicks back to back: only one may produce a file, as the single PNG expected below
        // shows.
        save.performClick();
        save.performClick();
        await(activity::isFinishing);

        File[] saved = root.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap collage;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            collage = BitmapFactory.decodeStream(in);
        }
        View content = activity.findViewById(ViewIds.contentField);
        // The collage has the content view's size, so it is a capture of that view rather than of
        // any source picture.
        assertEquals(content.getWidth(), collage.getWidth());
        assertEquals(content.getHeight(), collage.getHeight());
        // Quadrant i shows picture i under the first page's translucent colour.
        int tint = activity.getColor(R.color.puzzle_page1), w = collage.getWidth(), h = collage.getHeight();
        // The centre of each quadrant; for a 600x800 collage these are (150,200), (450,200),
        // (150,600) and (450,600), in the same order as COLORS.
        int[][] spots = {{w / 4, h / 4}, {3 * w / 4, h / 4}, {w / 4, 3 * h / 4}, {3 * w / 4, 3 * h / 4}};
        float a = Color.alpha(tint) / 255f;
        for (int i = 0; i < 4; i++) {
            int got = collage.getPixel(spots[i][0], spots[i][1]);
            int[][] channels = {{Color.red(tint), Color.red(COLORS[i]), Color.red(got)},
                    {Color.green(tint), Color.green(COLORS[i]), Color.green(got)},
                    {Color.blue(tint), Color.blue(COLORS[i]), Color.blue(got)}};
            // Source-over blending of a tint with alpha a over an opaque picture gives a*tint +
            // (1-a)*picture per channel; e.g. a = 0.5, red 255 over blue's red 0 gives 127.5, and
            // the tolerance of 2 allows for rounding.
            for (int[] c : channels) assertEquals(a * c[0] + (1 - a) * c[1], c[2], 2);
        }

        // The toast carries a custom view, so its message is read from the messageText TextView
        // inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText);
        assertEquals(activity.getString(StringIds.saveSuccess), toast.getText().toString());
    }

    @Test
    public void failedWriteIsReportedAsAFailure() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage root is a plain file, so no collage can be written under it.
        ShadowEnvironment.setExternalStorageDirectory(tmp.newFile().toPath());
        FunPuzzleActivity activity = open(pics);
        activity.findViewById(ViewIds.saveButton).performClick();
        // Any toast ends the wait; the text check below then tells failure apart from success.
        await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText);
        assertEquals("保存失败，请稍后重试", toast.getText().toString());
        assertFalse(activity.isFinishing());
        // On a failed write the application must have sent no broadcast at all.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void fewerThanFourPicturesEndTheScreen() {
        // Removing the fourth path leaves three, which must finish the activity during setup
        // before any page is added to the template layout.
        pics.remove(3);
        FunPuzzleActivity activity = open(pics);
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(ViewIds.templateLayout)).getChildCount());
    }
}
