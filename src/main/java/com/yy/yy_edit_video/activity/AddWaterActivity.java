/*
 * Reads the picked video's length and size, plays it above a thumbnail timeline, lets the user
 * type watermark text and pick its colour, and on confirm runs an FFmpeg command that draws that
 * text into a new mp4. The preview text sits in a container laid exactly over the shown video, so
 * its position and size, multiplied by the ratio of video pixels to shown pixels, become the
 * command's coordinates and font size. durationMs, videoWidth and videoHeight are set in onCreate
 * and displayWidth on the first layout pass; addWater reads all of them.
 */
package com.yy.yy_edit_video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ffmpeg.cmd.task.FFmpegBackgroundTask;
import com.ffmpeg.cmd.task.FFmpegListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.video.thumbnail.ThumbnailExtractor;
import com.yy.base.BaseActivity;
import com.yy.yy_edit_video.DrawableRes;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.R;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.adapter.AutoLineFeedLayoutManager;
import com.yy.yy_edit_video.adapter.ColorAdapter;
import com.yy.yy_edit_video.databinding.AddWaterBindingBase;
import com.yy.yy_edit_video.dialog.ProgressDialog;
import com.yy.yy_edit_video.dialog.VideoDialog;
import com.yy.yy_edit_video.util.CommandUtils;
import com.yy.yy_edit_video.util.VideoUtils;
import com.yy.yy_edit_video.view.colorpicker.ColorPanelView;
import com.yy.yy_edit_video.view.colorpicker.ColorValue;
import com.yy.yy_edit_video.view.timeline.model.TrackItem;
import com.yy.yy_edit_video.view.track.widget.TrackContainer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Plays the picked video under a text watermark typed by the user in a colour from the list, and
 * burns the watermark into a new mp4 with FFmpeg.
 */
@Route(path = "/yy_edit_video/add_water_activity")
public class AddWaterActivity extends BaseActivity {
    /**
     * The watermark colours offered, as opaque ARGB ints; waterColor starts at the first entry
     * until the user picks another.
     */
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFFF0000, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0};

    /**
     * Filled from the "select_video_path" extra by the ARouter inject call in onCreate; every
     * later step reads the video from this path.
     */
    @Autowired(name = "select_video_path")
    String videoPath;
    private AddWaterBindingBase binding;
    private ProgressDialog progressDialog;
    private ColorPanelView selectedPanel;
    private int waterColor = COLORS[0];
    /**
     * In milliseconds; it turns the track's 0–1 ratio into a seek position and FFmpeg's progress
     * into a percent.
     */
    private int durationMs;
    private int videoWidth;   //显示方向的宽高
    private int videoHeight;
    /**
     * Set by fitWaterContainer after the first layout pass; addWater's scale depends on it.
     */
    private float displayWidth;  //视频在播放器中显示的大小

    /**
     * Bound as the layout's presenter. The close button leaves; the confirm text pauses playback,
     * shows the saving dialog and starts the burn.
     */
    public class ClickHandler {
        public void handleClick(View view) {
            if (view == binding.closeButton) {
                finish();
            } else if (view == binding.confirmText) {
                binding.videoPlayer.onVideoPause();
                progressDialog.show();
                addWater();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before videoPath is read below, or the path is still null.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, LayoutRes.LAYOUT_ADD_WATER);
        binding.setPresenter(new ClickHandler());
        setStatusBarMode(false);
        // Made once here and reused by every addWater run.
        progressDialog = new ProgressDialog(this, getString(R.string.add_water_saving), DrawableRes.icLoading);

        durationMs = VideoUtils.getVideoDuration(videoPath);
        int w = VideoUtils.getWidth(videoPath);
        int h = VideoUtils.getHeight(videoPath);
        // A turned video is shown, and filtered by ffmpeg, the other way up.
        if (VideoUtils.getRotation(videoPath) % 180 == 0) {
            videoWidth = w;
            videoHeight = h;
        } else {
            videoWidth = h;
            videoHeight = w;
        }
        // The player's size is only known after layout, so the container is fitted on the first
        // global layout, and the listener then removes itself so later layouts do not refit.
        binding.videoPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fitWaterContainer();
                binding.videoPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        setupPlayer();
        initInput();
        initColorList();
        initTrack();
    }

    /**
     * Lays the watermark's container over the part of the player that the video fills (the video
     * is fitted and centred), so the watermark's place in it maps onto the video's pixels.
     */
    private void fitWaterContainer() {
        float playerWidth = binding.videoPlayer.getWidth();
        float playerHeight = binding.videoPlayer.getHeight();
        // Fits the video inside the player. Example: a 1080×1200 player and a 1920×1080 video give
        // min(1080, 1200×1920/1080 ≈ 2133) = 1080 wide and 1080×1080/1920 = 607.5 high, placed 0
        // across and (1200−607.5)/2 ≈ 296 down.
        displayWidth = Math.min(playerWidth, playerHeight * videoWidth / videoHeight);
        float displayHeight = displayWidth * videoHeight / videoWidth;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.waterContainer.getLayoutParams();
        // The casts drop the fraction, so the container can be up to a pixel smaller than the
        // float size.
        params.width = (int) displayWidth;
        params.height = (int) displayHeight;
        binding.waterContainer.setLayoutParams(params);
        binding.waterContainer.setX((playerWidth - displayWidth) / 2);
        binding.waterContainer.setY((playerHeight - displayHeight) / 2);
    }

    private void setupPlayer() {
        // The system player is chosen before setUp, so this video plays through it.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        binding.videoPlayer.setUp(videoPath, false, "");
        binding.videoPlayer.startPlayLogic();
        // The 0.01 factor turns the progress value into the track's 0–1 ratio, e.g. 40 becomes
        // 0.4.
        binding.videoPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) ->
                binding.trackLayout.trackContainer.setProgress(progress * 0.01f));
    }

    private void initInput() {
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview text is what addWater burns in; the counter shows the length against
                // 20, e.g. "7/20".
                binding.tipText.setText(s.toString());
                binding.counterText.setText(s.length() + "/20");
            }
        });
    }

    private void initColorList() {
        List<ColorValue> colors = new ArrayList<>();
        for (int color : COLORS) {
            colors.add(new ColorValue(color));
        }
        ColorAdapter adapter = new ColorAdapter();
        // Only one panel stays marked: the previous one is cleared first, and on the first pick
        // selectedPanel is null, so nothing is cleared.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (selectedPanel != null) {
                selectedPanel.setSelected(false);
            }
            selectedPanel = view.findViewById(ViewIds.colorPanel);
            selectedPanel.setSelected(true);
            // The colour is read from the list by position and also recolours the preview text.
            waterColor = colors.get(position).getColorValue();
            binding.tipText.setTextColor(waterColor);
        });
        binding.itemList.setLayoutManager(new AutoLineFeedLayoutManager());
        binding.itemList.setAdapter(adapter);
        adapter.setList(colors);
    }

    private void initTrack() {
        // Formats the duration as a clock time; subtracting the zone's raw offset cancels the
        // local-time shift, so 75000 ms shows "00:01:15" in a zone with no daylight shift at that
        // instant.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String total = format.format(durationMs - TimeZone.getDefault().getRawOffset());
        binding.trackLayout.durationText.setText("总长" + total);
        List<Bitmap> thumbnails = new ArrayList<>();
        ThumbnailExtractor extractor = new ThumbnailExtractor();
        extractor.setDataSource(videoPath);
        // Thumbnails arrive one at a time through the callback; each is appended on the UI thread,
        // and the growing list is passed to the track again.
        extractor.extractThumbnails(1000, 4, bitmap -> runOnUiThread(() -> {
            thumbnails.add(bitmap);
            binding.trackLayout.trackContainer.setTrackBitmap(thumbnails);
        }));
        binding.trackLayout.trackContainer.setOnSeekBarChangeListener(new TrackContainer.OnSeekListener() {
            @Override
            public void onStartTracking() {
            }

            @Override
            public void onProgressChanged(float progressRatio, boolean fromUser) {
                // Only user drags seek, so the track moved by the player's own progress does not
                // seek the player back.
                if (fromUser) {
                    binding.videoPlayer.seekTo((long) (progressRatio * durationMs));
                }
            }

            @Override
            public void onStopTracking() {
                // Playback resumes once the drag ends.
                binding.videoPlayer.onVideoResume(true);
            }
        });
        binding.trackLayout.trackContainer.addTrackItem(new TrackItem(1, 1, videoPath));
    }

    private String getOutputPath() {
        // Uses the external storage root when it is mounted, else the parent of the data
        // directory; the file is named after the current time in milliseconds.
        File root = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory().getParentFile();
        return root.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Draws the text at the watermark's place in the preview, scaled from the shown size to the
     * video's pixels.
     */
    private void addWater() {
        String outputPath = getOutputPath();
        // Ratio of video pixels to shown pixels: with 1920 and 1080 it is about 1.78, so 48 px
        // text becomes 85 and a left of 100 becomes 178.
        float scale = videoWidth / displayWidth;
        // The mask drops the alpha byte, so 0xFF2196F3 is passed as "0x2196F3"; getLeft and getTop
        // are measured from the text view's parent.
        String[] command = CommandUtils.buildWatermarkCommand(videoPath, binding.tipText.getText().toString(),
                String.format(Locale.US, "0x%06X", waterColor & 0xFFFFFF),
                Math.round(binding.tipText.getTextSize() * scale),
                Math.round(binding.tipText.getLeft() * scale), Math.round(binding.tipText.getTop() * scale),
                outputPath);
        FFmpegBackgroundTask task = new FFmpegBackgroundTask();
        task.setListener(new FFmpegListener() {
            @Override
            public void onProgress(Integer progress) {
                // The progress value is divided by the duration: 15000 of 60000 gives 25 percent.
                progressDialog.setProgress((int) ((float) progress / durationMs * 100));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(String output) {
                // Preview playback is stopped before the result is shown.
                binding.videoPlayer.getGSYVideoManager().stop();
                progressDialog.dismiss();
                showToast(getString(R.string.add_water_success));
                // Asks the media scanner to index the new file so other apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outputPath)));
                // Closing the result dialog runs its callback, which finishes this screen.
                new VideoDialog(AddWaterActivity.this, () -> finish(), outputPath).show();
            }

            @Override
            public void onFailure(String message) {
                // On failure the dialog goes away and the screen stays open, so the user can try
                // again.
                progressDialog.dismiss();
                showToast(getString(R.string.add_water_failed));
            }
        });
        task.execute(command);
    }

    @Override
    protected void onPause() {
        // Playback follows the activity: paused here and resumed in onResume.
        binding.videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        binding.videoPlayer.onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy has dismissed the loading dialog and
        // unregistered the activity.
        binding.videoPlayer.release();
    }
}
