/*
 * Plays the selected video in a VideoView with media controls and a thumbnail track, and saves the
 * frame at the current playback position as a PNG through FFmpeg. It keeps two lengths. durationMs
 * is read from the file in onCreate and scales the track label, seeks and progress. videoDuration
 * comes from the prepared player and both gates and caps the capture. onPrepared rejects clips
 * outside the allowed length, records the frame size, and starts playback and a 500 ms progress
 * poll. The next button builds the command on a worker thread, and exportScreenshot runs it,
 * finishing the activity once the image is saved.
 */
package com.yy.yy_edit_video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.MediaController;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ffmpeg.cmd.task.FFmpegBackgroundTask;
import com.ffmpeg.cmd.task.FFmpegListener;
import com.video.thumbnail.ThumbnailExtractor;
import com.yy.base.BaseActivity;
import com.yy.yy_edit_video.DrawableRes;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.StringRes;
import com.yy.yy_edit_video.dialog.ProgressDialog;
import com.yy.yy_edit_video.util.CommandUtils;
import com.yy.yy_edit_video.util.VideoUtils;
import com.yy.yy_edit_video.view.timeline.model.TrackItem;
import com.yy.yy_edit_video.view.track.widget.TrackContainer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@Route(path = "/yy_edit_video/screen_shot_activity")
public class ScreenShotActivity extends BaseActivity {

    /**
     * Filled by ARouter injection in onCreate, before durationMs and the VideoView read it.
     */
    @Autowired(name = "select_video_path")
    String selectVideoPath;
    private com.yy.yy_edit_video.databinding.ScreenShotBinding binding;
    private int videoWidth;
    private int videoHeight;
    private ProgressDialog progressDialog;
    /**
     * Milliseconds read from the file before the player prepares, so the track can be built right
     * away.
     */
    private int durationMs;
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    private final Runnable progressRunnable = new Runnable() {
        private void setProgressValue(float progressRatio) {
            binding.trackLayout.trackContainer.setProgress(progressRatio);
        }

        @Override
        public void run() {
            // For example, 2500 ms into a 10000 ms clip puts the track at 0.25.
            float progressRatio = (float) binding.videoView.getCurrentPosition() / durationMs;
            runOnUiThread(() -> setProgressValue(progressRatio));
            // Reposts every 500 ms until onError or onDestroy removes it.
            handler.postDelayed(progressRunnable, 500);
        }
    };
    private String[] commandArgs;
    /**
     * Zero until onPrepared accepts the clip; the next button ignores clicks while it is zero.
     */
    private long videoDuration;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        binding = androidx.databinding.DataBindingUtil.setContentView(this, LayoutRes.LAYOUT_SCREEN_SHOT);
        binding.setActivity(new ScreenShotClickHandler());
        //设置StatusBar主题
        setStatusBarMode(false);

        progressDialog = new ProgressDialog(this, "正在截图中，请勿退出应用...", DrawableRes.icLoading);

        durationMs = VideoUtils.getVideoDuration(selectVideoPath);

        // Attaches on-screen play, pause and seek controls to the VideoView.
        MediaController controller = new MediaController(this);
        controller.setMediaPlayer(binding.videoView);
        binding.videoView.setMediaController(controller);

        binding.videoView.setVideoURI(Uri.parse(selectVideoPath));
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Accepts only lengths strictly between 5000 and 60000 ms; anything else closes
                // the activity with a toast.
                if (mp.getDuration() >= 60000 || mp.getDuration() <= 5000) {
                    showToast(getString(StringRes.durationOutOfRange));
                    finish();
                    return;
                }
                // Read by the capture: the length caps the frame time, and the size becomes the
                // output dimension string.
                videoDuration = mp.getDuration();
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                binding.videoView.start();
                handler.postDelayed(progressRunnable, 500);
            }
        });
        binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progressRunnable);
                return false;
            }
        });

        // The track is built here from durationMs, without waiting for onPrepared.
        initTrackView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Ends the self-reposting poll so it stops reading the VideoView after destruction.
            handler.removeCallbacks(progressRunnable);
        }
    }

    private void loadThumbnails() {
        final List<Bitmap> trackBitmaps = new ArrayList<>();
        ThumbnailExtractor backgroundTask = new ThumbnailExtractor();
        backgroundTask.setDataSource(selectVideoPath);
        // Each bitmap goes through addThumbnailsAsync, which moves the list update and track
        // refresh onto the UI thread.
        backgroundTask.extractThumbnails(1000, 4, bitmap -> addThumbnailsAsync(trackBitmaps, bitmap));
    }

    private void addThumbnailsAsync(List<Bitmap> trackBitmaps, Bitmap bitmap) {
        runOnUiThread(() -> addThumbnailToTrack(trackBitmaps, bitmap));
    }

    private void addTrackClip() {
        binding.trackLayout.trackContainer.addTrackItem(new TrackItem(1, 1, selectVideoPath));
    }

    private void addThumbnailToTrack(List<Bitmap> trackBitmaps, Bitmap bitmap) {
        // The shared, growing list is set again, so the track shows every bitmap received so far.
        trackBitmaps.add(bitmap);
        binding.trackLayout.trackContainer.setTrackBitmap(trackBitmaps);
    }

    private void setupSeekBar() {
        binding.trackLayout.trackContainer.setOnSeekBarChangeListener(new TrackContainer.OnSeekListener() {
            @Override
            public void onStartTracking() {
            }

            @Override
            public void onProgressChanged(float progressRatio, boolean fromUser) {
                if (fromUser) {
                    // For example, 0.4 of a 10000 ms file seeks to 4000; only drags by the user
                    // seek.
                    int seekTime = (int) (progressRatio * durationMs);
                    binding.videoView.seekTo(seekTime);
                }
            }

            @Override
            public void onStopTracking() {

            }
        });
    }

    private void initTrackView() {
        binding.trackLayout.trackContainer.setIndicator(DrawableRes.trackIndicator);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        // Subtracting the default zone's raw offset makes HH:mm:ss show elapsed time, e.g. 75000
        // ms as 00:01:15.
        String duration = formatter.format(durationMs - tz.getRawOffset());
        binding.trackLayout.durationText.setText("总长" + duration);
        loadThumbnails();
        setupSeekBar();
        addTrackClip();
    }

    public class ScreenShotClickHandler {
        public void onClick(View view) {
            int id = view.getId();
            if (id == com.yy.yy_edit_video.R.id.screenshot_exit) {
                finish();
            } else if (id == com.yy.yy_edit_video.R.id.screenshot_next && videoDuration > 0) {
                // Taken once the player is prepared and its duration and size are known. Pauses
                // playback so the chosen frame position stays put while the dialog is up.
                binding.videoView.pause();
                progressDialog.show();
                // Uses the external storage root when it is mounted, otherwise the parent of the
                // data directory. The PNG is named by the current time in milliseconds.
                File storageDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory().getParentFile();
                String videoSavePath = storageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
                new Thread(() -> {
                    // Read on the worker thread after the pause, so it is the position of the
                    // paused frame.
                    long currentPosition = binding.videoView.getCurrentPosition();
                    //截图时间点最多取到视频结尾前100毫秒
                    currentPosition = Math.min(currentPosition, videoDuration - 100);
                    // FFmpeg receives the seek time in seconds with millisecond precision and a
                    // point whatever the locale, e.g. 4250 ms becomes "4.250".
                    float screenShotSecond = currentPosition / 1000f;
                    // A 19950 ms position in a 20000 ms clip is capped to 19900 and passed as
                    // "19.900". The size string joins width and height with "X", e.g. "1920X1080".
                    commandArgs = CommandUtils.buildScreenshotCommand(selectVideoPath, String.format(Locale.US, "%.3f", screenShotSecond), videoWidth + "X" + videoHeight, videoSavePath);
                    // commandArgs is written and read on this same worker thread.
                    exportScreenshot(videoSavePath);
                }).start();
            }
        }
    }

    private void exportScreenshot(String videoSavePath) {
        FFmpegBackgroundTask ffmpegTask = new FFmpegBackgroundTask();
        ffmpegTask.setListener(new FFmpegListener() {
            private void showSuccess(String srcFile) {
                progressDialog.dismiss();
                showToast(getString(StringRes.screenshotSuccess));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + srcFile)));
                // Closes the capture screen once the image is saved and announced.
                finish();
            }

            private void showFailure() {
                progressDialog.dismiss();
                showToast("截图失败");
            }

            @Override
            public void onProgress(Integer encodeTime) {
                // Percentage of encodeTime over durationMs, truncated; 500 against 10000 gives 5.
                int progress = (int) (((float) encodeTime / durationMs) * 100);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(String srcFile) {
                // Reports the path this activity chose, not the srcFile argument.
                runOnUiThread(() -> showSuccess(videoSavePath));
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> showFailure());
            }
        });

        ffmpegTask.execute(new String[][]{commandArgs});
    }
}
