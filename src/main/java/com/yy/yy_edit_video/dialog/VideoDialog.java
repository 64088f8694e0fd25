/*
 * Plays the video at url full-screen in a MyVideoPlayer using the system player, in a dialog the
 * user cannot cancel. onCreate sets up the window like a full-screen overlay and then starts
 * playback. Tapping the close text calls the callback's onConfirm and then releases the player.
 */
package com.yy.yy_edit_video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.zalratec.base.view.MyVideoPlayer;
import com.yy.yy_edit_video.ColorRes;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.ViewIds;

import androidx.core.view.ViewCompat;

public class VideoDialog extends Dialog {
    /**
     * Called when the close text is tapped; a null callback would throw at that point.
     */
    private final VideoDialogCallback callback;
    private String url;

    public VideoDialog(Context context, VideoDialogCallback callback, String url) {
        super(context);
        this.callback = callback;
        this.url = url;
    }

    /**
     * The callback runs before the player is released. This method does not dismiss the dialog
     * itself.
     */
    private void onCloseClicked(MyVideoPlayer videoPlayer, View v) {
        callback.onConfirm();
        videoPlayer.getCurrentPlayer().release();
    }

    private void initPlayer() {
        TextView closeText = findViewById(ViewIds.closeText);
        MyVideoPlayer videoPlayer = findViewById(ViewIds.videoPlayer);
        // This is a static setting in the player library, so it also applies to players created
        // after this one.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        // Sets the url without caching during playback and with an empty title; startPlayLogic
        // then begins playback right away.
        videoPlayer.setUp(url, false, "");
        videoPlayer.startPlayLogic();
        closeText.setOnClickListener(v -> onCloseClicked(videoPlayer, v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.videoDialog);
        // Back and outside touches cannot close the dialog; the close text is the only exit wired
        // here.
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(ColorRes.dialogBackground);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> insets.consumeSystemWindowInsets());
        }
        lp.alpha = 1.0f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // This must follow setContentView, because initPlayer looks up the close text and the
        // player in the inflated layout.
        initPlayer();
    }

    /**
     * Single hook the dialog's owner implements to react when the close text is tapped.
     */
    public interface VideoDialogCallback {
        void onConfirm();
    }
}
