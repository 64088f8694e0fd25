/*
 * Previews a video chosen by path, lets the user turn it in 90-degree steps, and exports the
 * turned copy with FFmpeg. When the preview TextureView's surface becomes available, a looping
 * MediaPlayer is prepared on it. onPrepared rejects clips outside the allowed length, starts
 * playback, builds the thumbnail track once and starts a 500 ms progress poll on the handler. Each
 * turn updates rotationAngle and transposeFilter together, rotates the view itself and replaces
 * the player on the same Surface. The next button builds an FFmpeg command from transposeFilter on
 * a worker thread and runs it through exportVideo, whose listener reports the result on the UI
 * thread.
 */
package com.yy.yy_edit_video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.yy.yy_edit_video.dialog.VideoDialog;
import com.yy.yy_edit_video.util.CommandUtils;
import com.yy.yy_edit_video.utils.ScreenUtil;
import com.yy.yy_edit_video.util.VideoUtils;
import com.yy.yy_edit_video.view.timeline.model.TrackItem;
import com.yy.yy_edit_video.view.track.widget.TrackContainer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@Route(path = "/yy_edit_video/rotation_activity")
public class RotationActivity extends BaseActivity implements
        TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Filled by ARouter injection in onCreate from the "select_video_path" extra. It has to be set
     * before onCreate reads the duration and before the player opens the file.
     */
    @Autowired(name = "select_video_path")
    String selectVideoPath;
    private com.yy.yy_edit_video.databinding.RotationBinding binding;

    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private int videoWidth;
    private int videoHeight;
    private ProgressDialog progressDialog;

    /**
     * No messages are sent to it and its callback handles none. It only schedules progressRunnable
     * on the looper of the thread that constructs the activity.
     */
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
            if (mediaPlayer != null) {
                // Playback position over the file's duration; for example, 3000 ms into a 12000 ms
                // clip puts the track at 0.25.
                float progressRatio = (float) mediaPlayer.getCurrentPosition() / videoDuration;
                runOnUiThread(() -> setProgressValue(progressRatio));
            }
            // Reposts itself every 500 ms, even while mediaPlayer is null. The chain ends only
            // through removeCallbacks in onPrepared, onError or onDestroy.
            handler.postDelayed(progressRunnable, 500);
        }
    };

    /**
     * Degrees the preview is turned, positive clockwise. The wrap in rotateLeft and rotateRight
     * keeps it a multiple of 90 from -360 to 360.
     */
    private int rotationAngle = 0;
    private String[] commandArgs;
    private int rotationMode;
    /**
     * FFmpeg video filter for export; stays empty until the first rotation, then follows
     * rotationAngle.
     */
    private String transposeFilter = "";
    /**
     * Length in milliseconds, read from the file in onCreate. It scales the progress poll, seeks,
     * the export percentage and the track's total-time label.
     */
    private int videoDuration;
    /**
     * Set by the first preparation; the new player a turn prepares keeps the track as it is.
     */
    private boolean trackReady;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置StatusBar主题
        setStatusBarMode(false);
        // Must come first, since selectVideoPath is read at the end of onCreate and later by the
        // player.
        ARouter.getInstance().inject(this);

        binding = androidx.databinding.DataBindingUtil.setContentView(this, LayoutRes.LAYOUT_ROTATION);
        binding.setActivity(new RotationClickHandler());
        setStatusBarMode(false);

        binding.previewTexture.setSurfaceTextureListener(this);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.previewTexture.getLayoutParams();
        lp.width = ScreenUtil.getScreenSize(this);
        // Width and height get the same value, so the preview area is square; applyVideoTransform
        // then fits the video inside it.
        lp.height = ScreenUtil.getScreenSize(this);
        binding.previewTexture.setLayoutParams(lp);

        progressDialog = new ProgressDialog(this, "视频正在导出中，请勿退出应用...", DrawableRes.icLoading);

        // Read from the file independently of any player, so the track and progress math do not
        // depend on which player is current.
        videoDuration = VideoUtils.getVideoDuration(selectVideoPath);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // Clearing the field lets onPause and the export's success path see that no player is
            // left.
            mediaPlayer = null;
        }
        if (handler != null) {
            // Ends the self-reposting progress chain so it stops touching the binding after
            // destruction.
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * 逆时针旋转90度，更新导出用的旋转滤镜，返回当前角度
     */
    private int rotateLeft() {
        // At -360 the next left turn restarts at -90.
        if (rotationAngle == -360) {
            rotationAngle = -90;
        } else {
            // From 0, left turns give -90, -180, -270, -360 and then -90 again, so the angle never
            // goes below -360.
            rotationAngle -= 90;
        }
        // The filter is rebuilt from the whole angle rather than appended per turn. A right turn
        // followed by a left one gives angle 0 and an empty filter.
        transposeFilter = transposeFilterFor(rotationAngle);
        return rotationAngle;
    }

    /**
     * Mirror of rotateLeft: a right turn from 360 restarts at 90.
     */
    private int rotateRight() {
        if (rotationAngle == 360) {
            rotationAngle = 90;
        } else {
            rotationAngle += 90;
        }
        transposeFilter = transposeFilterFor(rotationAngle);
        return rotationAngle;
    }

    /**
     * The export filter for the preview's angle, whichever way the turns went: each transpose=1
     * turns the frame 90 degrees clockwise and each transpose=2 90 degrees counterclockwise, so
     * -90 gives "transpose=2" and 180 gives "transpose=1,transpose=1".
     */
    private static String transposeFilterFor(int angle) {
        String step = angle > 0 ? "transpose=1" : "transpose=2";
        StringBuilder filter = new StringBuilder();
        // Math.abs(angle) / 90 is the number of steps. 270 yields three "transpose=1" joined by
        // commas, and 0 yields the empty string.
        for (int turns = Math.abs(angle) / 90; turns > 0; turns--) {
            filter.append(filter.length() == 0 ? "" : ",").append(step);
        }
        return filter.toString();
    }

    /**
     * 获取视频缩略图并显示到轨道上
     */
    private void loadThumbnails() {
        // One list is shared by every callback of this extraction. It grows by one bitmap per
        // call, and the whole list is passed to the track each time.
        final List<Bitmap> trackBitmaps = new ArrayList<>();

        ThumbnailExtractor backgroundTask = new ThumbnailExtractor();
        backgroundTask.setDataSource(selectVideoPath);
        // Each delivered bitmap goes through postThumbnail, which moves the list update and track
        // refresh onto the UI thread.
        backgroundTask.extractThumbnails(1000, 4, bitmap -> postThumbnail(trackBitmaps, bitmap));
    }

    /**
     * MediaPlayer初始化
     */
    private void initMediaPlayer() {
        // Makes a fresh player on every call; the turn handlers release the previous one first,
        // and the same Surface is reused.
        mediaPlayer = new MediaPlayer();
        try {
            // If this throws, the remaining calls are skipped, so the player gets no listeners and
            // its onPrepared never runs.
            mediaPlayer.setDataSource(selectVideoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化TextureView
     */
    private void initSurface() {
        // Only the first available surface builds a player; later callbacks while one exists
        // change nothing.
        if (mediaPlayer == null) {
            surfaceTexture = binding.previewTexture.getSurfaceTexture();
            surface = new Surface(surfaceTexture);
            initMediaPlayer();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        initSurface();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        //控制视频正方形显示，居中操作
        applyVideoTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the player's Surface; returning true lets the view release the SurfaceTexture.
        this.surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 视频监听事件
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Stops the progress poll. Returning false tells MediaPlayer the error was not handled
        // here.
        handler.removeCallbacks(progressRunnable);
        return false;
    }

    @Override
    protected void onPause() {
        // No player before the surface comes, and none playing once the export has stopped it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Accepts only lengths strictly between 5000 and 60000 ms: 5000 or 60000 closes the
        // activity, while 30000 plays. Every turn prepares a new player, so this check runs again
        // after each turn.
        if (mp.getDuration() >= 60000 || mp.getDuration() <= 5000) {
            showToast(getString(StringRes.durationOutOfRange));
            finish();
            return;
        }
        if (mp != null) {
            // mediaPlayer is the player most recently made by initSurface or a turn, so this
            // starts the newest one.
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.start();
            if (!trackReady) {
                trackReady = true;
                // The track, thumbnails and seek listener are built only for the first prepared
                // player.
                initTrackView();
            }
            // Starts progress polling after playback begins, one chain whatever player came before.
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 500);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Kept for applyVideoTransform, which also runs on each turn and on view size changes.
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        applyVideoTransform();
    }

    /**
     * 按比例缩放视频，使其在TextureView中居中完整显示
     */
    private void applyVideoTransform() {
        // TextureView stretches the video to fill the view. The matrix below undoes that stretch,
        // then fits the native frame inside the view with its aspect ratio kept.
        float viewW = (float) binding.previewTexture.getWidth();
        float viewH = (float) binding.previewTexture.getHeight();
        float videoW = videoWidth;
        float videoH = videoHeight;
        float scaleViewW = viewW / videoW;
        float scaleViewH = viewH / videoH;

        Matrix matrix = new Matrix();

        // Pre-concatenated steps apply last-added first: the preScale below restores the native
        // size, then this shift centres it. The offsets use integer division, e.g. (1080 - 1920) /
        // 2 = -420.
        matrix.preTranslate((binding.previewTexture.getWidth() - videoWidth) / 2, (binding.previewTexture.getHeight() - videoHeight) / 2);
        matrix.preScale(videoW / binding.previewTexture.getWidth(), videoH / binding.previewTexture.getHeight());

        // The smaller ratio fits both sides. For a 1080x1080 view and a 1920x1080 video,
        // scaleViewW 0.5625 is below scaleViewH 1.0, so the frame is scaled about the centre to
        // 1080x607.5.
        if (scaleViewW >= scaleViewH) {
            matrix.postScale(scaleViewH, scaleViewH, binding.previewTexture.getWidth() / 2, binding.previewTexture.getHeight() / 2);
        } else {
            matrix.postScale(scaleViewW, scaleViewW, binding.previewTexture.getWidth() / 2, binding.previewTexture.getHeight() / 2);
        }
        binding.previewTexture.setTransform(matrix);
        binding.previewTexture.postInvalidate();
    }


    /**
     * Handed to the layout as its activity variable in onCreate; each click is dispatched on the
     * view's id.
     */
    public class RotationClickHandler {
        public void onClick(View view) {
            int id = view.getId();
            if (id == com.yy.yy_edit_video.R.id.exit) {
                finish();
            } else if (id == com.yy.yy_edit_video.R.id.rotate_left) {
                rotationMode = 2;
                // Rotates the view itself by the returned angle. The player is then released and
                // a new one prepared, and the transform is recomputed.
                binding.previewTexture.setRotation(rotateLeft());
                mediaPlayer.release();
                initMediaPlayer();
                // Uses the size stored from the earlier player, since the new one has not reported
                // its own yet.
                applyVideoTransform();
            } else if (id == com.yy.yy_edit_video.R.id.rotate_right) {
                rotationMode = 1;
                binding.previewTexture.setRotation(rotateRight());
                mediaPlayer.release();
                initMediaPlayer();
                applyVideoTransform();
            } else if (id == com.yy.yy_edit_video.R.id.next) {
                // 0, 360 and -360 all leave the video upright, so an export needs a net turn. A
                // left turn then a right turn shows the toast instead.
                if (rotationAngle != 0 && rotationAngle != 360
                        && rotationAngle != -360) {
                    // Stops the preview so it does not play while FFmpeg encodes; onPause then
                    // finds it not playing.
                    mediaPlayer.stop();
                    progressDialog.show();
                    // Writes to the external storage root when it is mounted, otherwise to the
                    // parent of the data directory, naming the file by the current time in
                    // milliseconds.
                    File storageDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory().getParentFile();
                    String videoSavePath = storageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
                    // commandArgs is written and then read by exportVideo on this same worker
                    // thread.
                    new Thread(() -> {
                        commandArgs = CommandUtils.buildRotateCommand(selectVideoPath, transposeFilter, videoSavePath);
                        exportVideo(videoSavePath);
                    }).start();
                } else {
                    showToast("请进行逆时针或顺时针按钮后再点击下一步。");
                }
            }
        }

    }

    private void exportVideo(String videoSavePath) {
        FFmpegBackgroundTask effectTask = new FFmpegBackgroundTask();
        effectTask.setListener(new FFmpegListener() {
            private void showSuccess(String srcFile) {
                progressDialog.dismiss();
                // onDestroy has released and cleared the player if the user left meanwhile.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                showToast(getString(StringRes.rotateSuccess));
                // Asks the media scanner to index the new file.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + srcFile)));

                // The dialog's callback navigates to the "/app/main_activity" route.
                new VideoDialog(RotationActivity.this, () -> {
                    ARouter.getInstance().build("/app/main_activity").navigation();
                }, srcFile).show();
            }

            private void showFailure() {
                progressDialog.dismiss();
                showToast("视频旋转失败");
            }

            @Override
            public void onProgress(Integer encodeTime) {
                // Percentage of encodeTime over videoDuration, truncated; 6000 against 12000 gives
                // 50.
                int progress = (int) (((float) encodeTime / videoDuration) * 100);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(String srcFile) {
                // Shows the path this activity chose, not the srcFile argument.
                runOnUiThread(() -> showSuccess(videoSavePath));
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> showFailure());
            }
        });

        effectTask.execute(new String[][]{commandArgs});
    }

    private void postThumbnail(List<Bitmap> trackBitmaps, Bitmap bitmap) {
        // Runs the track update on the UI thread, whichever thread the extractor calls from.
        runOnUiThread(() -> addThumbnailToTrack(trackBitmaps, bitmap));
    }

    private void addThumbnailToTrack(List<Bitmap> trackBitmaps, Bitmap bitmap) {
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
                    // Ratio times file length; for example, 0.5 of 12000 ms seeks to 6000. Only
                    // drags by the user seek, not progress set by the poll.
                    int seekTime = (int) (progressRatio * videoDuration);
                    mediaPlayer.seekTo(seekTime);
                }
            }

            @Override
            public void onStopTracking() {
                // Resumes playback once the drag ends.
                mediaPlayer.start();
            }
        });
    }

    private void initTrackView() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        // SimpleDateFormat reads the value as an instant in the default time zone. Subtracting
        // that zone's raw offset makes HH:mm:ss show elapsed time, e.g. 75000 ms as 00:01:15.
        String duration = formatter.format(videoDuration - tz.getRawOffset());
        binding.trackLayout.durationText.setText("总长" + duration);
        loadThumbnails();
        setupSeekBar();
        addTrackClip();
    }

    private void addTrackClip() {
        binding.trackLayout.trackContainer.addTrackItem(new TrackItem(1, 1, selectVideoPath));
    }
}
