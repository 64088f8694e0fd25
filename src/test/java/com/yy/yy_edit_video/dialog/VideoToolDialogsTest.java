/*
 * Checks two dialogs on a bare Robolectric activity: the progress dialog's percent label and bar,
 * and the preview dialog's close path. Each test shows its dialog and idles the main looper, so
 * layout and posted work finish before any view is read.
 */
package com.yy.yy_edit_video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.base.util.DisplayUtils;
import com.yy.yy_edit_video.DrawableRes;
import com.yy.yy_edit_video.ViewIds;
import com.zalratec.base.view.MyVideoPlayer;
import com.yy.yy_edit_video.TestVideos;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VideoToolDialogsTest {
    /**
     * Holds the 2 s clip the preview dialog plays.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void progressDialogShowsPercentOverTheBarEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = new ProgressDialog(activity, "正在导出", DrawableRes.icLoading);
        dialog.show();
        // The dialog's views must be measured before their widths are read below.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.setProgress(50);
        TextView percent = dialog.findViewById(ViewIds.percentText);
        ProgressBar bar = dialog.findViewById(ViewIds.progressBar);
        assertEquals("50%", percent.getText().toString());
        assertEquals(50, bar.getProgress());
        assertEquals("正在导出", ((TextView) dialog.findViewById(ViewIds.messageText)).getText().toString());
        assertTrue(bar.getMeasuredWidth() > 0);
        // The label is centred over the bar's filled end, shifted 45 dp: with a 600 px bar, a 45
        // px offset and a 40 px label, 300 + 45 - 20 = 325.
        int expected = (int) (bar.getMeasuredWidth() * 0.5 + DisplayUtils.dp2px(activity, 45.0F)
                - percent.getMeasuredWidth() * 0.5);
        assertEquals(expected, ((android.view.ViewGroup.MarginLayoutParams) percent.getLayoutParams()).leftMargin);
    }

    @Test
    public void videoDialogCloseTextCallsCallbackAndReleasesPlayer() throws Exception {
        String clip = TestVideos.clip(tmp.getRoot(), 2).getPath();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger closed = new AtomicInteger();
        // The callback counts how many times the dialog reports closing.
        VideoDialog dialog = new VideoDialog(activity, closed::incrementAndGet, clip);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        MyVideoPlayer player = dialog.findViewById(ViewIds.videoPlayer);
        // Showing the dialog starts playback.
        assertTrue(player.isInPlayingState());

        dialog.findViewById(ViewIds.closeText).performClick();
        assertEquals(1, closed.get());
        // Closing runs the callback once and stops the player.
        assertFalse(player.isInPlayingState());
    }
}
