/*
 * Runs the trim screen: onCreate fills videoPath from the launch extras, reads the duration in
 * milliseconds, sizes both bars to it, starts playback and loads the frame strip. While the video
 * plays, rangeLoop runs every 200 ms on the main thread and jumps back to the start bar whenever
 * playback reaches the end bar. Confirm pauses the video, shows the progress dialog and hands an
 * ffmpeg trim command to a background task. That task's listener closes the dialog, then either
 * stops playback and offers the new file, or reports failure and leaves the screen open.
 */
package com.yy.yy_edit_video.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ffmpeg.cmd.task.FFmpegBackgroundTask;
import com.ffmpeg.cmd.task.FFmpegListener;
import com.video.thumbnail.ThumbnailExtractor;
import com.yy.base.BaseActivity;
import com.yy.yy_edit_video.DrawableRes;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.R;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.adapter.PreviewAdapter;
import com.yy.yy_edit_video.databinding.TrimVideoBinding;
import com.yy.yy_edit_video.dialog.ProgressDialog;
import com.yy.yy_edit_video.dialog.VideoDialog;
import com.yy.yy_edit_video.model.FrameEntry;
import com.yy.yy_edit_video.util.CommandUtils;
import com.yy.yy_edit_video.util.VideoUtils;
import com.yy.yy_edit_video.utils.ScreenUtil;
import com.yy.yy_edit_video.view.ListenerVideoView;

import java.io.File;
import java.util.Locale;

/**
 * Plays the picked video, shows a strip of its frames and two bars for the start and the end of the
 * part to keep, and writes that part to a new mp4 with FFmpeg.
 */
@Route(path = "/yy_edit_video/trim_video_activity")
public class TrimVideoActivity extends BaseActivity {
    /**
     * Number of frames in the strip. They are taken durationMs / 10 apart, for example every 3000
     * ms for a 30000 ms video, and each is a tenth of the screen width wide.
     */
    private static final int FRAME_COUNT = 10;

    /**
     * Filled by ARouter's inject call in onCreate from the "select_video_path" extra; it keeps its
     * old value, null at first, when the intent has no extras.
     */
    @Autowired(name = "select_video_path")
    String videoPath;
    private TrimVideoBinding binding;
    private ListenerVideoView videoView;
    private SeekBar startSeekBar;
    private SeekBar endSeekBar;
    private TextView durationText;
    private ProgressDialog progressDialog;
    /**
     * Duration in milliseconds, the unit of both bars; it is 0 when the file reports no duration,
     * and then both bars have a maximum of 0.
     */
    private int durationMs;
    /**
     * Bound to the main looper because rangeLoop reads the bars and seeks the video view, which
     * must happen on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * While the video plays, brings it back to the chosen start once it passes the chosen end.
     */
    private final Runnable rangeLoop = new Runnable() {
        @Override
        public void run() {
            // The position and both bar values are all in milliseconds, so they compare directly;
            // playback can run up to about 200 ms past the end before it is caught.
            if (videoView.getCurrentPosition() >= endSeekBar.getProgress()) {
                videoView.seekTo(startSeekBar.getProgress());
            }
            // The loop posts itself again, so it runs until removeCallbacks in onSuccess or
            // onDestroy stops it.
            handler.postDelayed(this, 200);
        }
    };

    /**
     * Given to the layout binding, which sends the back and confirm clicks here; the views are
     * told apart by identity.
     */
    public class TrimVideoClickHandler {
        public void onClick(View view) {
            if (view == binding.backView) {
                finish();
            } else if (view == binding.confirmText) {
                // Playback pauses during the export, but rangeLoop stays posted.
                videoView.pause();
                progressDialog.show();
                trimVideo();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, LayoutRes.LAYOUT_TRIM_VIDEO);
        binding.setActivity(new TrimVideoClickHandler());
        setStatusBarMode(false);
        progressDialog = new ProgressDialog(this, getString(R.string.trim_video_saving), DrawableRes.icLoading);
        durationMs = VideoUtils.getVideoDuration(videoPath);

        videoView = (ListenerVideoView) binding.surfaceView;
        durationText = findViewById(ViewIds.durationText);
        startSeekBar = binding.seekLayout.findViewById(ViewIds.startSeekBar);
        endSeekBar = binding.seekLayout.findViewById(ViewIds.endSeekBar);
        startSeekBar.setMax(durationMs);
        endSeekBar.setMax(durationMs);
        // The end bar starts at the full duration, so the whole video is selected at first; 12500
        // ms shows as 12.5 s.
        endSeekBar.setProgress(durationMs);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showLength();
                // Only the start bar seeks, so moving the end bar leaves playback where it is;
                // rangeLoop enforces the end.
                if (seekBar == startSeekBar) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startSeekBar.setOnSeekBarChangeListener(rangeListener);
        endSeekBar.setOnSeekBarChangeListener(rangeListener);
        showLength();

        videoView.setListener(() -> {
            // Removing before posting keeps at most one copy of the loop pending, however often
            // the view's listener fires.
            handler.removeCallbacks(rangeLoop);
            handler.post(rangeLoop);
        });
        videoView.setVideoPath(videoPath);
        videoView.start();
        loadFrames();
    }

    private void showLength() {
        // Example: start 2000 and end 9500 give 7500 / 1000 = 7.5 seconds.
        float seconds = (endSeekBar.getProgress() - startSeekBar.getProgress()) / 1000f;
        durationText.setText(getString(R.string.trim_video_duration, seconds));
    }

    private void loadFrames() {
        PreviewAdapter adapter = new PreviewAdapter(this, ScreenUtil.getScreenWidth(this) / FRAME_COUNT);
        binding.frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.frameRecycler.setAdapter(adapter);
        ThumbnailExtractor extractor = new ThumbnailExtractor();
        extractor.setDataSource(videoPath);
        // Each bitmap is added through runOnUiThread, so the adapter changes on the main thread
        // whatever thread the callback arrives on; frames appear one by one in the order they are
        // delivered.
        extractor.extractThumbnails(durationMs / FRAME_COUNT, FRAME_COUNT,
                bitmap -> runOnUiThread(() -> adapter.addItem(new FrameEntry(bitmap))));
    }

    private String getOutputPath() {
        // Uses the external storage root when it is mounted, otherwise the parent of the data
        // directory.
        File root = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory().getParentFile();
        // The file is named after the current time in milliseconds, so each export gets its own
        // name.
        return root.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
    }

    private void trimVideo() {
        String outputPath = getOutputPath();
        int startMs = startSeekBar.getProgress();
        int lengthMs = endSeekBar.getProgress() - startMs;
        // Locale.US keeps a dot as the decimal separator, so 2500 ms becomes "2.500" in every
        // locale.
        String[] command = CommandUtils.buildTrimCommand(videoPath, String.format(Locale.US, "%.3f", startMs / 1000f),
                String.format(Locale.US, "%.3f", lengthMs / 1000f), outputPath);
        FFmpegBackgroundTask task = new FFmpegBackgroundTask();
        task.setListener(new FFmpegListener() {
            @Override
            public void onProgress(Integer progress) {
                // Divides the reported value by the clip length and scales it to a percentage, so
                // 1500 against a lengthMs of 3000 shows 50.
                progressDialog.setProgress((int) ((float) progress / lengthMs * 100));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(String output) {
                // The loop is stopped before playback so it does not seek a view that has been
                // stopped.
                handler.removeCallbacks(rangeLoop);
                videoView.stopPlayback();
                progressDialog.dismiss();
                showToast(getString(R.string.trim_video_success));
                // Asks the media scanner to index the new file so it shows up in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outputPath)));
                // Closing this dialog runs finish, which leaves the trim screen.
                new VideoDialog(TrimVideoActivity.this, () -> finish(), outputPath).show();
            }

            @Override
            public void onFailure(String message) {
                // On failure the screen stays open with the video paused, so the user can press
                // confirm again.
                progressDialog.dismiss();
                showToast(getString(R.string.trim_video_failed));
            }
        });
        task.execute(command);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the self-posting loop would keep running on the main looper after the
        // screen is gone.
        handler.removeCallbacks(rangeLoop);
        videoView.stopPlayback();
    }
}
