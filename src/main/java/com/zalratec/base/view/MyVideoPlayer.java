/*
 * Customizes GSYVideoPlayer's standard player with its own layout, a cover image and an extra time
 * label. init runs the base setup, then looks up the extra views in that layout and hides the
 * start button. The setters below rely on those lookups having run. updateStartImage picks the
 * start button's icon from the current player state.
 */
package com.zalratec.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalratec.base.DrawableRes;
import com.zalratec.base.ViewIds;
import com.zalratec.base.LayoutRes;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyVideoPlayer extends StandardGSYVideoPlayer {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    private ImageView coverImageView;
    private TextView timeTextView;
    @Override
    public int getLayoutId() {
        return LayoutRes.videoPlayerLayout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        timeTextView = findViewById(ViewIds.timeText);
        coverImageView = findViewById(ViewIds.coverImage);
        // The start button is hidden at setup; updateStartImage still sets its icon.
        mStartButton.setVisibility(GONE);
    }

    public void setTimeVisibility(int visibility){
        // The custom label is shown or hidden together with the base player's current-time and
        // total-time labels.
        timeTextView.setVisibility(visibility);
        mCurrentTimeTextView.setVisibility(visibility);
        mTotalTimeTextView.setVisibility(visibility);
    }

    public void setVideoCover(String coverUrl){
        Glide.with(this)
                .load(coverUrl)
                .into(coverImageView);
    }

    public void setVideoCoverVisibility(int visibility){
        coverImageView.setVisibility(visibility);
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // The cast requires the layout's start button to be an ImageView.
        ImageView imageView = (ImageView) this.mStartButton;
        // Playing shows the pause icon, and an error keeps whatever icon is already set. Any other
        // state shows the play icon.
        if (this.mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(DrawableRes.pauseIcon);
        } else if (this.mCurrentState == CURRENT_STATE_ERROR) {
            // 出错时保持当前图标
        } else {
            imageView.setImageResource(DrawableRes.playIcon);
        }
    }
}
