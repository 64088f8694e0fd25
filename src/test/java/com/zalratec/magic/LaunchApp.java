/*
 * Resolves the app's launcher activity, renders its screen to a PNG and prints the screen's
 * visible texts for a person to inspect; it makes no assertions. The launcher is the first
 * MAIN/LAUNCHER match in the application's own package. It is built after AppConfig.url points at
 * a local ApiServer. Its decor view is drawn onto a white bitmap, with any showing dialog layered
 * over the dimmed screen. The server is stopped in the finally block whether or not rendering
 * succeeds.
 */
package com.zalratec.magic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.base.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stubs.server.ApiServer;

/**
 * The launch example (README: "Start"): starts the API stand-in, opens the launcher activity that
 * the manifest names under the host, writes target/launch.png and prints the screen's texts.
 * It is not part of the test run; run it with mvn -q test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start(0, "{}");
        try {
            // The URL is set before the activity is built, so any request the launcher makes at
            // start goes to this server.
            AppConfig.url = server.url();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) throws if no launcher activity matches in this package; with several matches
            // the first one is used.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls).setup().get();

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The white fill gives transparent parts of the window an opaque background in the
            // PNG.
            canvas.drawColor(Color.WHITE);
            screen.draw(canvas);
            System.out.println("Screen: " + cls.getSimpleName());
            printTexts(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View sheet = dialog.getWindow().getDecorView();
                // 0x80000000 is half-transparent black, which dims the screen already drawn
                // beneath the dialog.
                canvas.drawColor(0x80000000);
                canvas.save();
                // The dialog is aligned to the bottom edge; e.g. a 1920 px screen and a 600 px
                // sheet shift it down 1320 px, and the restore below undoes the shift.
                canvas.translate(0, screen.getHeight() - sheet.getHeight());
                sheet.draw(canvas);
                canvas.restore();
                System.out.println("Dialog:");
                printTexts(sheet);
            }
            // The relative path resolves against the working directory, so the target folder must
            // already exist there.
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/launch.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk that prints each non-empty text, indented two spaces, in child order; a
     * view that is not VISIBLE is skipped along with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
