/*
 * Previews two chosen clips and, on request, joins them with FFmpeg side by side, stacked, or one
 * after the other, writing the result to external storage. A start click runs a chain:
 * prepareCacheDir creates the cache folder, buildCommands makes one re-encode command per clip,
 * convertVideos runs these one at a time from each task's success callback, and concatVideos runs
 * the final join and closes the screen. The steps share the path list, cache folder and duration
 * and progress counters.
 */
package com.yy.yy_edit_video.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.MediaController;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ffmpeg.cmd.task.FFmpegBackgroundTask;
import com.ffmpeg.cmd.task.FFmpegListener;
import com.yy.base.BaseActivity;
import com.yy.base.util.LogUtils;
import com.yy.yy_edit_video.DrawableRes;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.databinding.SplicingVideoBindingBase;
import com.yy.yy_edit_video.dialog.ProgressDialog;
import com.yy.yy_edit_video.util.VideoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/yy_edit_video/splicing_activity")
public class SplicingVideoActivity extends BaseActivity {

    /**
     * Both previews are paused and the dialog is shown before the chain starts, since every later
     * step updates that dialog.
     */
    public class SplicingClickHandler {
        public void onClick(View v) {
            if (v.getId() == ViewIds.startSplicing) {
                progressDialog.show();
                binding.firstVideo.pause();
                binding.secondVideo.pause();
                prepareCacheDir();
            } else if (v.getId() == ViewIds.splicingBack) {
                finish();
            }
        }
    }

    /**
     * 选择拼接模式
     */
    @Autowired(name = "splicing_type")
    int splicingType;

    /**
     * 视频地址
     */
    @Autowired(name = "select_video_path")
    ArrayList<String> selectVideos = new ArrayList<>();

    private SplicingVideoBindingBase binding;

    /**
     * 转换需要执行的指令
     */
    private final HashMap<String, String[]> commandList = new HashMap<>();
    /**
     * Paths of the re-encoded clips in cacheDir, filled by buildCommands in clip order and read by
     * concatVideos as its inputs.
     */
    private final List<String> pathList = new ArrayList<>();
    private String targetPath = "", cacheDir = "";

    /**
     * duration is the sum of both clip lengths and scales conversion progress; conversionTimes
     * tells the first conversion (0) from the second (1), and lastProgress keeps the percentage
     * the first one reached.
     */
    private int firstDuration = 0, secondDuration = 0, duration = 0, conversionTimes = 0, lastProgress = 0;

    private ProgressDialog progressDialog;
    private ConstraintSet constraintSet;

    /**
     * 创建缓存目录
     */
    private void prepareCacheDir() {
        // The folder sits under the app cache directory; mkdirs creates missing parents, and the
        // chain continues whether or not the folder already existed.
        cacheDir = getBaseContext().getCacheDir() + "/localVideo/video";
        File cacheFolder = new File(cacheDir);
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        buildCommands();
    }

    private void concatVideos() {
        // An empty list means no converted clip paths, so the screen closes without running
        // FFmpeg.
        if (pathList.size() <= 0) {
            showToast("获取合并视频地址出错");
            finish();
            return;
        }

        // list file for the ffmpeg concat demuxer
        String muLuPath = cacheDir + "/concat.txt";
        // Each line names a converted file by name only; the concat demuxer resolves such entries
        // against the list file's own folder, which is the same cacheDir. trim drops the final
        // newline.
        StringBuffer tempStr = new StringBuffer();
        for (int n = 0; n < pathList.size(); n++) {
            File file = new File(pathList.get(n));
            tempStr.append("file '");
            tempStr.append(file.getName());
            tempStr.append("'");
            tempStr.append("\n");
        }
        try {
            File dest_file = new File(muLuPath);
            // A write failure is only printed, and the join below still runs.
            if (!dest_file.exists()) {
                File folderFile = new File(dest_file.getParent());
                folderFile.mkdirs();
                dest_file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(dest_file);
            out.write(tempStr.toString().trim().getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File sdDir = null;
        // Output goes to the external storage root when it is mounted, otherwise to the parent of
        // the data directory; the file name is the current time in milliseconds plus .mp4.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        } else {
            sdDir = Environment.getDataDirectory().getParentFile();
        }
        targetPath = sdDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";

        // Mode 2 joins the files in order with stream copy, mode 0 puts clip 1 left of clip 2 with
        // hstack, and mode 1 puts clip 1 above clip 2 with vstack; any other mode keeps a single
        // empty argument.
        String[] command = {""};
        if (splicingType == 2) {
            command = new String[]{"-f", "concat", "-i", muLuPath, "-c", "copy", targetPath};
        } else if (splicingType == 0) {
            command = new String[]{"-i", pathList.get(0), "-i", pathList.get(1), "-filter_complex", "hstack", targetPath};
        } else if (splicingType == 1) {
            command = new String[]{"-i", pathList.get(0), "-i", pathList.get(1), "-filter_complex", "vstack", targetPath};
        }
        FFmpegBackgroundTask task = new FFmpegBackgroundTask();
        task.setListener(new FFmpegListener() {
            @Override
            public void onProgress(Integer integer) {
                LogUtils.debug("splicing progress: " + integer);
                // A sequence lasts the sum of both durations, a stack the longer one. For example,
                // 15000 in a sequence of 10000 and 20000 gives 50; values above 100 are ignored.
                int i = (int) (integer / (splicingType == 2 ? (float) firstDuration + secondDuration
                        : Math.max(firstDuration, secondDuration)) * 100);
                if (i <= 100) progressDialog.setProgress(i);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(String string) {
                // The media scanner broadcast makes the new file visible to gallery apps before
                // the screen closes.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + targetPath)));
                binding.startText.setVisibility(View.GONE);
                showToast("视频拼接完成。");
                progressDialog.setProgress(100);
                progressDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(String string) {
                finish();
                showToast("视频拼接失败。");
                progressDialog.dismiss();
            }
        });
        task.execute(command);
    }

    /**
     * Runs the next pending command and, from its success callback, calls itself with the same
     * iterator, so conversions run one after another and the last one starts concatVideos. If the
     * iterator is already empty, no task starts and no callback fires.
     */
    private void convertVideos(Iterator<Map.Entry<String, String[]>> mapIterator) {
        FFmpegBackgroundTask task = new FFmpegBackgroundTask();
        task.setListener(new FFmpegListener() {
            @Override
            public void onProgress(Integer integer) {
                // the second conversion continues from the progress reached by the first
                if (conversionTimes == 0) {
                    // Both runs divide by the summed duration, so each fills its own share; for
                    // example, with clips of 10000 and 20000, the first reporting 10000 shows 33,
                    // and the second reporting 15000 then shows 33 + 50 = 83.
                    lastProgress = (int) (integer / (float) duration * 100);
                    progressDialog.setProgress(lastProgress);
                } else if (conversionTimes == 1) {
                    int i = (int) (integer / (float) duration * 100);
                    progressDialog.setProgress(lastProgress + i);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.debug("conversionTimes: " + conversionTimes);
            }

            @Override
            public void onSuccess(String string) {
                if (mapIterator.hasNext()) {
                    convertVideos(mapIterator);
                    // The counter becomes 1 only after the next call returns, so progress from the
                    // second run is added to lastProgress.
                    conversionTimes = 1;
                } else concatVideos();
            }

            @Override
            public void onFailure(String string) {
                LogUtils.debug(string);
                showToast("视频转换失败，请重试。");
                progressDialog.dismiss();
                finish();
            }
        });
        if (mapIterator.hasNext()) {
            Map.Entry<String, String[]> entry = mapIterator.next();
            task.execute(entry.getValue());
        }
    }

    /**
     * Both play handlers ignore the player passed by the prepared callback and start their own
     * view.
     */
    private void playSecondVideo(MediaPlayer mediaPlayer) {
        binding.secondVideo.start();
    }

    private void playFirstVideo(MediaPlayer mediaPlayer) {
        binding.firstVideo.start();
    }

    /**
     * Each view gets its own MediaController, and each preview starts on its own once that view is
     * prepared, so the two need not start together.
     */
    private void setupPlayers() {
        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(binding.firstVideo);
        binding.firstVideo.setMediaController(mediaController);

        MediaController mediaController1 = new MediaController(this);
        mediaController1.setMediaPlayer(binding.secondVideo);
        binding.secondVideo.setMediaController(mediaController1);

        Uri uri1 = Uri.parse(selectVideos.get(0));
        binding.firstVideo.setVideoURI(uri1);
        Uri uri2 = Uri.parse(selectVideos.get(1));
        binding.secondVideo.setVideoURI(uri2);
        binding.firstVideo.setOnPreparedListener(mediaPlayer -> playFirstVideo(mediaPlayer));
        binding.secondVideo.setOnPreparedListener(mediaPlayer -> playSecondVideo(mediaPlayer));
    }

    /**
     * Clip i goes to cacheDir/(i+1).mp4, recorded in pathList, and -y overwrites a file left by an
     * earlier run. Every mode re-encodes with the same profile, level, quality and stereo 44100 Hz
     * AAC audio; modes 0 and 1 also scale to hd720, giving both inputs the equal height and width
     * that hstack and vstack need.
     */
    private void buildCommands() {
        String[] command;
        for (int i = 0; i < selectVideos.size(); i++) {
            String resultPath = cacheDir + "/" + (i + 1) + ".mp4";
            pathList.add(resultPath);
            if (splicingType == 2) {
                command = new String[]{"-y", "-i", selectVideos.get(i),
                        "-preset", "medium", "-preset", "medium", "-profile:v", "high", "-level:v", "4.1",
                        "-crf", "23", "-acodec", "aac", "-ar", "44100", "-ac", "2", "-b:a", "128k",
                        resultPath};
            } else if (splicingType == 1 || splicingType == 0) {
                command = new String[]{"-y", "-i",
                        selectVideos.get(i),
                        "-s", "hd720", "-preset", "medium", "-preset", "medium", "-profile:v", "high", "-level:v", "4.1",
                        "-crf", "23", "-acodec", "aac", "-ar", "44100", "-ac", "2", "-b:a", "128k", resultPath};
            } else {
                command = new String[]{""};
            }
            commandList.put(String.valueOf(i), command);
        }
        convertVideos(commandList.entrySet().iterator());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
        binding = DataBindingUtil
                .setContentView(this, LayoutRes.LAYOUT_SPLICING_VIDEO);
        binding.setPresenter(new SplicingClickHandler());
        // Injection must run before selectVideos is read below, and the two get calls need at
        // least two paths.
        ARouter.getInstance().inject(this);
        firstDuration = VideoUtils.getVideoDuration(selectVideos.get(0));
        secondDuration = VideoUtils.getVideoDuration(selectVideos.get(1));
        duration = firstDuration + secondDuration;
        progressDialog = new ProgressDialog(this, "视频正在拼接中，请勿退出应用...", DrawableRes.icLoading);
        // Mode 1 rebuilds the constraints so the first container fills the top and the second the
        // bottom, linked to each other; modes 0 and 2 keep the inflated layout and only set the
        // label.
        if (splicingType == 1) {
            binding.modeText.setText("上下拼接");
            // place the two players one above the other
            constraintSet = new ConstraintSet();
            constraintSet.connect(ViewIds.firstVideoLayout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(ViewIds.firstVideoLayout, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(ViewIds.firstVideoLayout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            constraintSet.connect(ViewIds.firstVideoLayout, ConstraintSet.BOTTOM, ViewIds.secondVideoLayout, ConstraintSet.TOP);
            constraintSet.connect(ViewIds.secondVideoLayout, ConstraintSet.TOP, ViewIds.firstVideoLayout, ConstraintSet.BOTTOM);
            constraintSet.connect(ViewIds.secondVideoLayout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.connect(ViewIds.secondVideoLayout, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(ViewIds.secondVideoLayout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            constraintSet.applyTo(binding.containerLayout);
        } else if (splicingType == 0) {
            binding.modeText.setText("左右拼接");
        } else if (splicingType == 2) {
            binding.modeText.setText("时间顺序拼接");
        }
        setupPlayers();
    }
}
