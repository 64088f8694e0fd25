/*
 * Checks under Robolectric that MyVideoPlayer's start button shows the play icon before playback,
 * after a pause and once the clip has played to its end, and the pause icon while it plays. A real
 * Activity hosts the player as its content view. The test drives the player through setUp,
 * startPlayLogic, onVideoPause and onVideoResume, and idles the main looper where posted work must
 * run before the icon is checked.
 */
package com.zalratec.base.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.yy.yy_edit_video.TestVideos;
import com.zalratec.base.DrawableRes;
import com.zalratec.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyVideoPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startButtonShowsPauseWhilePlayingAndPlayOtherwise() throws Exception {
        // The clip is written under the rule's temporary folder, which JUnit deletes after the
        // test.
        String clip = TestVideos.clip(tmp.getRoot(), 2).getPath();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyVideoPlayer player = new MyVideoPlayer(activity);
        activity.setContentView(player);
        ImageView start = player.findViewById(R.id.start);

        player.setUp(clip, false, "");
        assertEquals(DrawableRes.playIcon, iconOf(start));
        player.startPlayLogic();
        // startPlayLogic's effect on the button is checked only after the queued main-looper work
        // has run, so the pause-icon assertion depends on this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DrawableRes.pauseIcon, iconOf(start));

        player.onVideoPause();
        assertEquals(DrawableRes.playIcon, iconOf(start));
        player.onVideoResume(true);
        assertEquals(DrawableRes.pauseIcon, iconOf(start));

        // Played to the end, the button offers play again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(DrawableRes.playIcon, iconOf(start));
        assertEquals(false, player.isInPlayingState());
    }

    /**
     * Robolectric records the resource id each drawable was created from, so icons are compared by
     * resource id rather than by pixels.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
