/*
 * The home screen sends each tool's click to a route, either directly or after the picture
 * selector has returned a choice. onCreate puts TabClickListener into the layout binding and wires
 * four entry views to it in code. Video tools get one video path under "select_video_path". Image
 * tools get one path under "picPath", or a list under "picList" when more than one image is
 * needed. Cancelling the selector opens nothing.
 */
package com.zalratec.magic.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yy.base.BaseActivity;
import com.zalratec.base.image.GlideImageLoader;
import com.zalratec.magic.R;
import com.zalratec.magic.binding.MainBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：各工具的入口
 */
@Route(path = "/app/main_activity")
public class MainActivity extends BaseActivity {

    public class TabClickListener {
        /**
         * Branches on the clicked view's id; a click on a view with none of these ids does
         * nothing.
         */
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.main_mine) {
                ARouter.getInstance().build("/app/mine_activity").navigation();
            } else if (id == R.id.main_splicing) {
                ARouter.getInstance().build("/yy_edit_video/splicing_type_select").navigation();
            } else if (id == R.id.main_crop) {
                pickVideo("/yy_edit_video/crop_video_activity");
            } else if (id == R.id.main_rotate) {
                pickVideo("/yy_edit_video/rotation_activity");
            } else if (id == R.id.main_screenshot) {
                pickVideo("/yy_edit_video/screen_shot_activity");
            } else if (id == R.id.main_water) {
                pickVideo("/yy_edit_video/add_water_activity");
            } else if (id == R.id.oneI) {
                pickVideo("/yy_edit_video/trim_video_activity");
            } else if (id == R.id.twoI) {
                // 1 and 4 are the exact image counts each tool is opened with.
                pickImages(1, "/mosaic/mosaic_activity");
            } else if (id == R.id.threeI) {
                pickImages(1, "/magnifier/magnifier_activity");
            } else if (id == R.id.fourI) {
                pickImages(4, "/fun_puzzle/fun_puzzle_activity");
            }
        }
    }

    /**
     * Passes the first and only path under the extra name that the trim screen's injector reads.
     */
    private void pickVideo(String path) {
        pick(PictureMimeType.ofVideo(), 1, paths -> ARouter.getInstance().build(path)
                .withString("select_video_path", paths.get(0)).navigation());
    }

    private void pickImages(int count, String path) {
        pick(PictureMimeType.ofImage(), count, paths -> {
            // count decides the extra's type: a single string for one image, a string list
            // otherwise.
            if (count == 1) {
                ARouter.getInstance().build(path).withString("picPath", paths.get(0)).navigation();
            } else {
                ARouter.getInstance().build(path).withStringArrayList("picList", paths).navigation();
            }
        });
    }

    /**
     * With the minimum and maximum both set to count, the selector returns only once exactly that
     * many items are chosen; the camera entry is hidden and images load through Glide.
     */
    private void pick(int mimeType, int count, PathsCallback callback) {
        PictureSelector.create(this)
                .openGallery(mimeType)
                .imageEngine(GlideImageLoader.getInstance())
                .isCamera(false)
                .minSelectNum(count)
                .maxSelectNum(count)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        // Real file paths are collected in the order the selector returns them.
                        for (LocalMedia media : result) {
                            paths.add(media.getRealPath());
                        }
                        callback.onPicked(paths);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private interface PathsCallback {
        void onPicked(ArrayList<String> paths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(true);
        // The layout's click bindings reach the handler through setMainData.
        MainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        TabClickListener listener = new TabClickListener();
        binding.setMainData(listener);
        // These four entries get the same handler set in code; a method reference is used because
        // the handler is not a View.OnClickListener.
        for (View entry : new View[]{binding.oneIView, binding.twoIView, binding.threeIView, binding.fourIView}) {
            entry.setOnClickListener(listener::onClick);
        }
    }
}
