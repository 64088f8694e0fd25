/*
 * Plays a video with a movable crop rectangle over it, offers aspect-ratio presets for that
 * rectangle, and on save runs an FFmpeg crop in the background to a new mp4 file. onCreate injects
 * videoPath, binds the layout, starts playback and reads duration, size and rotation. After the
 * first layout pass it computes where the video sits inside the player. The ratio buttons and the
 * save handler both use that shared geometry (displayWidth/Height, cropSize), and save scales the
 * rectangle back to video pixels. The timeline track shows extracted thumbnails and stays in step
 * with the player in both directions. FFmpeg results return through listener callbacks that post
 * to the UI thread.
 */
package com.yy.yy_edit_video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ffmpeg.cmd.task.FFmpegBackgroundTask;
import com.ffmpeg.cmd.task.FFmpegListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.video.thumbnail.ThumbnailExtractor;
import com.yy.base.BaseActivity;
import com.yy.base.util.LogUtils;
import com.yy.yy_edit_video.DrawableRes;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.StringRes;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.databinding.CropBinding;
import com.yy.yy_edit_video.dialog.ProgressDialog;
import com.yy.yy_edit_video.dialog.VideoDialog;
import com.yy.yy_edit_video.util.CommandUtils;
import com.yy.yy_edit_video.util.VideoUtils;
import com.yy.yy_edit_video.view.timeline.model.TrackItem;
import com.yy.yy_edit_video.view.track.widget.TrackContainer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@Route(path = "/yy_edit_video/crop_video_activity")
public class CropActivity extends BaseActivity {
    /**
     * Filled by the ARouter inject call in onCreate; it must be set before VideoUtils and the
     * player read it.
     */
    @Autowired(name = "select_video_path")
    String videoPath;
    /**
     * Built on the save worker thread and then handed to the FFmpeg task in cropVideo on that same
     * thread.
     */
    private String[] cropArgs;
    /**
     * Size of the video as fitted inside the player view. It is set on the first layout pass and
     * is zero before then.
     */
    private float displayWidth;  //显示的大小
    private float displayHeight;
    private ProgressDialog progressDialog;
    /**
     * Offset of the fitted video inside the player, used to place the crop layout over it.
     */
    private float videoStartX; //显示位置左上角坐标
    private float videoStartY;
    /**
     * Shorter side of the fitted video, used by the square preset; it stays 0 until layout runs.
     */
    private int cropSize = 0;
    /**
     * Rotation-corrected pixel size, so it matches the orientation shown on screen.
     */
    private int videoWidth;
    private int videoHeight;  //实际大小
    /**
     * Drives seeking, the crop progress percentage and the total-length label.
     */
    private int durationMs;
    private CropBinding binding;

    /**
     * view 点击相关
     */
    public class CropClickListener {
        /**
         * Dispatches on view id. Each matched branch returns, so one click performs one action.
         */
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == ViewIds.viewIdBack) {
                finish();
                return;
            }
            if (viewId == ViewIds.viewIdSave) {
                // Pauses playback and shows the progress dialog on the UI thread before the crop
                // work starts on a new thread.
                binding.videoPlayer.onVideoPause();
                progressDialog.show();
                String outputPath = getOutputPath();

                new Thread(() -> {
                    // Maps display pixels to video pixels using the ratio of video size to display
                    // size. Example: a 1920-wide video shown 960 wide gives a factor of 2, so a
                    // rectangle 480 wide at x 100 becomes 960 wide at x 200.
                    cropArgs = CommandUtils.buildCropCommand(videoPath,
                            (int) (binding.cropRect.getWidth() * ((float) videoWidth / displayWidth)),
                            (int) (binding.cropRect.getHeight() * ((float) videoHeight / displayHeight)),
                            (int) (binding.cropRect.getX() * videoWidth / displayWidth),
                            (int) (binding.cropRect.getY() * videoHeight / displayHeight), outputPath);
                    // Runs on the worker thread; the task's callbacks return to the UI thread
                    // through runOnUiThread.
                    cropVideo(outputPath);
                }).start();
                return;
            }
            // The free preset makes the rectangle cover the whole displayed video.
            if (viewId == ViewIds.viewIdRatioFree) {
                resetIcons();
                binding.ratioFreeIcon.setImageResource(DrawableRes.icFreeSelected);
                binding.cropRect.setSize((int) displayWidth, (int) displayHeight);
                return;
            }
            if (viewId == ViewIds.viewIdRatioSquare) {
                resetIcons();
                binding.ratioSquareIcon.setImageResource(DrawableRes.icSquareSelected);
                binding.cropRect.setSize(cropSize, cropSize);
                return;
            }
            // For a landscape display, height is displayHeight minus 50 and width is 4/3 of that.
            // Example: 540 gives 490 high and 653 wide. Otherwise the rectangle takes the full
            // width and 3/4 of it as height.
            if (viewId == ViewIds.viewIdRatioWide43) {
                resetIcons();
                binding.ratioWide43Icon.setImageResource(DrawableRes.icWide43Selected);
                if(displayWidth > displayHeight) { //横版
                    binding.cropRect.setSize((int)((displayHeight-50) * 4 / 3), (int)(displayHeight-50));
                } else {
                    binding.cropRect.setSize((int) displayWidth, (int) (displayWidth * 3 / 4));
                }
                return;
            }
            // For a landscape display, height is displayHeight minus 280 and width is 16/9 of
            // that. Example: 540 gives 260 high and 462 wide. Otherwise the rectangle takes the
            // full width and 9/16 of it as height.
            if (viewId == ViewIds.viewIdRatio169) {
                resetIcons();
                binding.ratio169Icon.setImageResource(DrawableRes.icRatio169Selected);
                if(displayWidth > displayHeight) { //横版
                    binding.cropRect.setSize((int)((displayHeight-280) * 16 / 9), (int)(displayHeight-280));
                } else {
                    binding.cropRect.setSize((int)displayWidth , (int)(displayWidth * 9 /16));
                }
                return;
            }
            // A portrait 3:4 rectangle. Landscape: full height, 3/4 of it as width. Portrait: full
            // width, 4/3 of it as height. Square: width shrinks by 100 first, so 600 gives 500 by
            // 666.
            if (viewId == ViewIds.viewIdRatio43) {
                resetIcons();
                binding.ratio43Icon.setImageResource(DrawableRes.icRatio43Selected);
                if(displayWidth > displayHeight) { //横版
                    binding.cropRect.setSize((int)(displayHeight * 3 / 4), (int)(displayHeight));
                } else {
                    if(displayWidth < displayHeight) {
                        binding.cropRect.setSize((int) displayWidth, (int) (displayWidth * 4 / 3));
                    } else if(displayWidth == displayHeight) {
                        binding.cropRect.setSize((int)displayWidth-100, (int)((displayWidth - 100) * 4 / 3));
                    } else
                        return;
                }
                return;
            }
        }
    }

    /**
     * Uses the external storage root when it is mounted, otherwise the parent of the data
     * directory. The file is named from the current epoch milliseconds, so separate saves only
     * collide within the same millisecond.
     */
    private String getOutputPath() {
        String outputPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            outputPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            outputPath = Environment.getDataDirectory().getParentFile().getAbsolutePath();
        }
        outputPath += File.separator + System.currentTimeMillis() + ".mp4";
        return outputPath;
    }

    /**
     * Each extracted frame arrives through the callback and is appended to the one list this call
     * creates. The track is then redrawn with every frame received so far.
     */
    private void loadThumbnails() {
        final List<Bitmap> thumbnails = new ArrayList<>();
        ThumbnailExtractor extractor = new ThumbnailExtractor();
        extractor.setDataSource(videoPath);
        extractor.extractThumbnails(1000, 4, bitmap -> onFrameExtracted(thumbnails, bitmap));
    }

    /**
     * Returns all five ratio icons to their normal image. Each preset then marks only its own icon
     * as selected.
     */
    private void resetIcons() {
        binding.ratioFreeIcon.setImageResource(DrawableRes.icFreeNormal);
        binding.ratioSquareIcon.setImageResource(DrawableRes.icSquareNormal);
        binding.ratioWide43Icon.setImageResource(DrawableRes.icWide43Normal);
        binding.ratio43Icon.setImageResource(DrawableRes.icRatio43Normal);
        binding.ratio169Icon.setImageResource(DrawableRes.icRatio169Normal);
    }
    private void setupPlayer() {
        // The play manager is chosen before setUp so the player is created with it.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        binding.videoPlayer.setUp(videoPath, false, "");
        binding.videoPlayer.startPlayLogic();
        binding.videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Turns the 0–100 progress into the 0–1 fraction the track expects, e.g. 37
                // becomes 0.37.
                binding.trackLayout.trackContainer.setProgress((float) (progress * 0.01));
            }
        });
    }
    private void setupTrackListener() {
        // Letting go of the track resumes playback.
        binding.trackLayout.trackContainer.setOnSeekBarChangeListener(new TrackContainer.OnSeekListener() {
            @Override
            public void onStopTracking() {
                binding.videoPlayer.onVideoResume(true);
            }

            @Override
            public void onStartTracking() {
            }

            @Override
            public void onProgressChanged(float progress, boolean change) {
                // Only when change is true is the fraction turned into a seek; e.g. 0.25 of a
                // 40000 ms video seeks to 10000 ms.
                if (change) {
                    int seekTime = (int) (progress * durationMs);
                    binding.videoPlayer.seekTo(seekTime);
                }
            }
        });
    }
    private void addTrackItem() {

        binding.trackLayout.trackContainer.addTrackItem(new TrackItem(1, 1, videoPath));
    }

    private void onFrameExtracted(List<Bitmap> bitmaps, Bitmap bitmap) {
        // Posts to the UI thread because the view update must happen there. Keeping every add on
        // one thread also keeps the shared list from being touched by two threads.
        runOnUiThread(()-> showThumbnails(bitmaps,bitmap));
    }

    private void showThumbnails(List<Bitmap> bitmaps, Bitmap bitmap) {
        bitmaps.add(bitmap);
        binding.trackLayout.trackContainer.setTrackBitmap(bitmaps);
    }

    private void initViews() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // SimpleDateFormat uses the default time zone, so subtracting its raw offset makes the
        // output read as elapsed time; e.g. 90500 ms shows 00:01:30.
        String total = format.format(durationMs - TimeZone.getDefault().getRawOffset());
        binding.trackLayout.durationText.setText("总长" + total);
        // Called from onCreate after durationMs is read, which the label above depends on.
        loadThumbnails();
        setupTrackListener();
        addTrackItem();
    }

    private void cropVideo(String outputPath) {
        FFmpegBackgroundTask cropAsyncTask = new FFmpegBackgroundTask();
        cropAsyncTask.setListener(new FFmpegListener() {
            @Override
            public void onProgress(Integer progress) {
                // Treats the reported value on the same scale as durationMs; e.g. 15000 of 60000
                // gives 25 percent.
                int currentProgress = (int) ((float) progress / durationMs * 100);
                progressDialog.setProgress(currentProgress);
            }

            @Override
            public void onSuccess(String cmd) {
                // Dialogs, toasts and the player must be touched on the UI thread, so both
                // outcomes are posted there.
                runOnUiThread(()-> onCropSuccess(outputPath));
            }

            @Override
            public void onFailure(String cmd) {
                runOnUiThread(()-> onCropFailed());
            }

            @Override
            public void onCancel() {
            }

            private void onCropSuccess(String outputPath) {
                binding.videoPlayer.getGSYVideoManager().stop();
                progressDialog.dismiss();
                showToast(getString(StringRes.saveSuccess));
                // A media-scan broadcast for the new file lets gallery apps list it. The dialog's
                // callback closes this screen.
                Intent scanMediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outputPath));
                sendBroadcast(scanMediaIntent);
                VideoDialog dialog = new VideoDialog(CropActivity.this, ()->finishActivity(), outputPath);
                dialog.show();
            }

            private void finishActivity() {
                finish();
            }

            private void onCropFailed() {
                progressDialog.dismiss();
                showToast("尺寸裁剪失败");
            }
        });
        // cropArgs was assigned just before on this same thread, so it is already filled.
        cropAsyncTask.execute(cropArgs);
    }

    public void onBackPressed() {
        // If the player is showing full-window, back only leaves that mode and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because setupPlayer and the VideoUtils calls below read videoPath.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, LayoutRes.LAYOUT_CROP);
        binding.setActivity(new CropClickListener());
        setStatusBarMode(false);
        setupPlayer();

        this.progressDialog = new ProgressDialog(this, "尺寸正在裁剪中，请勿退出应用...", DrawableRes.icLoading);
        this.durationMs = VideoUtils.getVideoDuration(videoPath);  //时长
        int w = VideoUtils.getWidth(videoPath);   //宽
        int h = VideoUtils.getHeight(videoPath); //高
        int rotation = VideoUtils.getRotation(videoPath);
        // Only a quarter turn (90 or 270) swaps width and height, as in the watermark screen.
        if (rotation % 180 == 0) {  //方向
            videoWidth = w;
            videoHeight = h;
        } else {
            videoWidth = h;
            videoHeight = w;
        }
        // The player's size is only known after layout. This listener fits the video inside the
        // player, keeping its aspect ratio, then removes itself so it runs once. Example: a
        // 1080x600 player with 1920x1080 video gives displayWidth min(1080, 1066.7) = 1066.7,
        // displayHeight 600, videoStartX 6.7, videoStartY 0 and cropSize 600.
        binding.videoPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                displayWidth = Math.min((float) binding.videoPlayer.getWidth(), (float) (binding.videoPlayer.getHeight() * videoWidth) / videoHeight);
                videoStartX = Math.max(0, (binding.videoPlayer.getWidth() - displayWidth) * 0.5f);  //可以理解为显示的初始坐标
                LogUtils.debug("mVideoStartX " + videoStartX);
                displayHeight = Math.min(binding.videoPlayer.getHeight(), displayWidth * videoHeight / videoWidth);
                videoStartY = Math.max(0, (binding.videoPlayer.getHeight() - displayHeight) * 0.5f);      //可以理解为显示的初始坐标
                LogUtils.debug("mVideoStartY " + videoStartY);
                // Positions and sizes the crop layout to cover exactly the fitted video area.
                binding.cropLayout.setX(videoStartX);
                binding.cropLayout.setY(videoStartY);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.cropLayout.getLayoutParams();
                params.width = (int) displayWidth;
                params.height = (int) displayHeight;
                binding.cropLayout.setLayoutParams(params);
                cropSize = Math.min((int) displayWidth, (int) displayHeight);
                binding.videoPlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        initViews();
        binding.cropRect.setClickable(true);
        binding.cropRect.setSelected(true);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the current player only when it is in a playing state.
        if (binding.videoPlayer.isInPlayingState()) {
            binding.videoPlayer.getCurrentPlayer().release();
        }
    }

    protected void onPause() {
        // Forwards the pause to the current player before the base class handles it.
        binding.videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    protected void onResume() {
        // Resumes the current player with false when the activity returns to the foreground.
        binding.videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }
}
