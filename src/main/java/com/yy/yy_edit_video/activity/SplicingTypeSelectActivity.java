/*
 * Lets the user choose a splicing mode, asks for storage access, then opens a video-only gallery
 * for exactly two clips and forwards their paths and a mode code to the splicing screen. A click
 * on one of the three mode views passes a code to checkPermissionAndPick (top-bottom 1, left-right
 * 0, sequence 2), whose grant callback calls pickVideos with that code, while the back view just
 * finishes. pickVideos rejects the side-by-side and stacked modes when the two clips differ in
 * duration, and only otherwise navigates on.
 */
package com.yy.yy_edit_video.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zalratec.base.image.GlideImageLoader;
import com.yy.base.BaseActivity;
import com.yy.base.util.ToastUtil;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.StyleRes;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.databinding.SplicingTypeBinding;
import com.yy.yy_edit_video.util.VideoUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yy_edit_video/splicing_type_select")
public class SplicingTypeSelectActivity extends BaseActivity {

    /**
     * Handed to the data binding in onCreate; a view whose id matches none of the four ids is
     * ignored.
     */
    public class TypeSelectClickHandler {
        public void onClick(View v) {
            if (v.getId() == ViewIds.topBottomSplicing) {
                checkPermissionAndPick(1);
            } else if (v.getId() == ViewIds.leftRightSplicing) {
                checkPermissionAndPick(0);
            } else if (v.getId() == ViewIds.sequenceSplicing) {
                checkPermissionAndPick(2);
            } else if (v.getId() == ViewIds.selectBack) {
                finish();
            }
        }
    }

    /**
     * Minimum and maximum are both 2, for all picks and for video picks, so the result callback
     * can read indexes 0 and 1 directly; the camera entry and in-picker preview are turned off.
     */
    private void pickVideos(int type) {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo());
        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
        pictureSelectionModel.maxSelectNum(2);
        pictureSelectionModel.isCamera(false);
        pictureSelectionModel.maxSelectNum(2);
        pictureSelectionModel.minSelectNum(2);
        pictureSelectionModel.maxVideoSelectNum(2);
        pictureSelectionModel.theme(StyleRes.pictureSelectorStyle);
        pictureSelectionModel.minVideoSelectNum(2);
        pictureSelectionModel.isPreviewVideo(false);
        pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> result) {
                ArrayList<String> paths = new ArrayList<>();
                for (LocalMedia media : result) {
                    paths.add(media.getRealPath());
                }
                // Durations are read from the real file paths; for example clips of 10000 and
                // 10000 pass in every mode, while 10000 and 12000 pass only in sequence mode (2).
                int firstDuration = VideoUtils.getVideoDuration(paths.get(0));
                int secondDuration = VideoUtils.getVideoDuration(paths.get(1));
                // side-by-side and stacked splicing need videos of equal length
                if ((type == 0 || type == 1) && firstDuration != secondDuration) {
                    showToast("左右拼接、上下拼接需选择时长相同的视频。");
                    return;
                }

                // These extra keys must equal the @Autowired names in SplicingVideoActivity, whose
                // injector reads them back.
                ARouter.getInstance().build("/yy_edit_video/splicing_activity")
                        .withStringArrayList("select_video_path", paths)
                        .withInt("splicing_type", type)
                        .navigation();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Picking starts only from onGranted, even when only some storage permissions were granted (a
     * toast warns first); on denial a toast is shown and nothing is picked, with the never flag
     * choosing the message for permanent denial.
     */
    private void checkPermissionAndPick(int type) {
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission(Permission.Group.STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permission, boolean never) {
                ToastUtil.showToast(SplicingTypeSelectActivity.this,
                        never ? "请授予存储权限。" : "获取存储权限失败，请授予权限。");
            }

            @Override
            public void onGranted(List<String> permission, boolean all) {
                if (!all)
                    ToastUtil.showToast(SplicingTypeSelectActivity.this, "获取部分权限成功，但部分权限未正常授予");
                pickVideos(type);
            }
        });
    }

    /**
     * Only binds the layout and hands it the click handler; every further step starts from a
     * click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplicingTypeBinding typeBinding =
                DataBindingUtil.setContentView(this, LayoutRes.LAYOUT_SPLICING_SELECT);
        typeBinding.setActivity(new TypeSelectClickHandler());
        setStatusBarMode(false);
    }
}
