/*
 * Runs the Glide-backed image loader's grid and preview loads on solid-colour PNGs written to a
 * temporary folder. NATIVE graphics give real pixel data, so PNG encoding, decoding and getPixel
 * work. Each test polls until its ImageView holds a BitmapDrawable, then checks the size, the
 * colour and, for the preview, the loading callbacks.
 */
package com.zalratec.base.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideImageLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gridImageIsCroppedTo200Square() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView imageView = new ImageView(activity);
        // The source is a 400x300 solid red image.
        GlideImageLoader.getInstance().loadGridImage(activity, image(400, 300, Color.RED), imageView);

        Bitmap shown = awaitBitmap(imageView);
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // Any crop of a solid image stays red, so the centre pixel checks that real pixels were
        // decoded.
        assertEquals(Color.RED, shown.getPixel(100, 100));
    }

    @Test
    public void previewShowsLoadingUntilTheImageIsShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView imageView = new ImageView(activity);
        SubsamplingScaleImageView longView = new SubsamplingScaleImageView(activity);
        // Without a size of its own the view is measured first, so it sits in the screen.
        FrameLayout content = new FrameLayout(activity);
        content.addView(longView);
        content.addView(imageView);
        activity.setContentView(content);
        List<String> calls = new ArrayList<>();
        GlideImageLoader.getInstance().loadImage(activity, image(300, 200, Color.BLUE), imageView, longView,
                new OnImageCompleteCallback() {
                    @Override
                    public void onShowLoading() {
                        calls.add("show");
                    }

                    @Override
                    public void onHideLoading() {
                        calls.add("hide");
                    }
                });

        // The blue pixel confirms the preview image reached the ImageView.
        assertEquals(Color.BLUE, awaitBitmap(imageView).getPixel(10, 10));
        // Glide clears the view (an empty resource) as the load starts; the last word is hide.
        assertEquals(List.of("show", "hide"), calls.subList(calls.size() - 2, calls.size()));
        // The long-image view is hidden when the picture goes to the ImageView.
        assertEquals(View.GONE, longView.getVisibility());
    }

    /**
     * The file name comes from the width, so images made in one test need different widths,
     * because newFile fails on an existing name.
     */
    private String image(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile("image" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not change the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Glide decodes on its own threads and delivers on the main looper. */
    private static Bitmap awaitBitmap(ImageView view) throws InterruptedException {
        // The loop runs up to 500 rounds of 10 ms: the sleep lets Glide's threads work, and idling
        // delivers what they posted.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if no bitmap arrived within the loop.
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
