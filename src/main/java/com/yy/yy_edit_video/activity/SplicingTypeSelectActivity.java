package com.yy.yy_edit_video.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.u905.u1137;
import com.zalratec.base.image.GlideImageLoader;
import com.yy.base.BaseActivity;
import com.yy.base.util.ToastUtil;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.StyleRes;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.databinding.SplicingTypeBinding;
import com.yy.yy_edit_video.util.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import u188e.u3ba0.u3ceb.u188e_2;
import u188e.u3ba0.u3ceb.u3077_2;
import u188e.u3ba0.u3ceb.u3a3c_2;

/**
 * Routed screen where the user chooses how two videos are joined; each choice asks for storage
 * permission, then opens a picker and forwards both paths to the splicing screen.
 */
@Route(path = "/yy_edit_video/splicing_type_select")
public class SplicingTypeSelectActivity extends BaseActivity {

    public class TypeSelectClickHandler {
        public void onClick(View v) {
            // Type codes shared with SplicingVideoActivity: 0 left-right (hstack), 1 top-bottom
            // (vstack), 2 sequence (concat). Changing a number here changes the command built
            // there.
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

    private void pickVideos(int type) {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .ዘ(com.luck.picture.lib.u3acc.u3ceb_2.㘙());
        pictureSelectionModel.ᝩ(GlideImageLoader.getInstance());
        pictureSelectionModel.ዘ(2);
        pictureSelectionModel.ᢎ(false);
        pictureSelectionModel.ዘ(2);
        pictureSelectionModel.㮠(2);
        pictureSelectionModel.㙕(2);
        pictureSelectionModel.ࠨ(StyleRes.pictureSelectorStyle);
        pictureSelectionModel.ぷ(2);
        pictureSelectionModel.㨼(false);
        pictureSelectionModel.㳫(new u1137<com.luck.picture.lib.u14b9.u3ceb_2>() {

            @Override
            public void ᝩ(List<com.luck.picture.lib.u14b9.u3ceb_2> result) {
                ArrayList<String> ss = new ArrayList<>();
                for (com.luck.picture.lib.u14b9.u3ceb_2 media : result) {
                    ss.add(media.㽊());
                }
                int i = VideoUtils.getVideoDuration(ss.get(0));
                int n = VideoUtils.getVideoDuration(ss.get(1));
                // side-by-side and stacked splicing need videos of equal length
                if ((type == 0 || type == 1) && i != n) {
                    showToast("左右拼接、上下拼接需选择时长相同的视频。");
                    return;
                }

                // Extra keys must match the @Autowired names in SplicingVideoActivity, or the
                // target receives no paths and defaults its type to 0.
                ARouter.getInstance().build("/yy_edit_video/splicing_activity")
                        .withStringArrayList("select_video_path", ss)
                        .withInt("splicing_type", type)
                        .navigation();
            }

            @Override
            public void 㳫() {

            }
        });
    }

    private void checkPermissionAndPick(int type) {
        u3077_2 permissionRequest = u3077_2.㙕(this);
        permissionRequest.㨼(u3a3c_2.u3ceb_2.㳫);
        permissionRequest.ዘ(new u188e_2() {
            @Override
            public void ᝩ(List<String> permission, boolean never) {
                ToastUtil.showToast(SplicingTypeSelectActivity.this,
                        never ? "请授予存储权限。" : "获取存储权限失败，请授予权限。");
            }

            @Override
            public void 㳫(List<String> permission, boolean all) {
                // A partial grant still goes on to the picker; only the complete-denial callback
                // stops it.
                if (!all)
                    ToastUtil.showToast(SplicingTypeSelectActivity.this, "获取部分权限成功，但部分权限未正常授予");
                pickVideos(type);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplicingTypeBinding typeBinding =
                DataBindingUtil.setContentView(this, LayoutRes.LAYOUT_SPLICING_SELECT);
        typeBinding.setClick(new TypeSelectClickHandler());
        setStatusBarMode(false);
    }
}
