/*
 * Shows four chosen photos in a puzzle layout, lets the user switch among six template overlays,
 * and saves the composed view as a PNG. onCreate injects picList through ARouter before binding
 * the layout, because initContent reads it to fill the four PhotoView slots and to build the
 * horizontal thumbnail list. Tapping a thumbnail marks it selected and swaps the template inflated
 * into templateLayout. The save button captures contentField's drawing cache and writes it on an
 * IO thread. Back on the main thread, it reports the result, asks the media scanner to index the
 * file and closes the screen.
 */
package com.zalratec.fun_puzzle.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.zalratec.fun_puzzle.LayoutIds;
import com.zalratec.fun_puzzle.MipmapIds;
import com.zalratec.fun_puzzle.StringIds;
import com.zalratec.fun_puzzle.ViewIds;
import com.zalratec.fun_puzzle.adapter.SelectableImageAdapter;
import com.zalratec.fun_puzzle.binding.ActivityFunPuzzleBinding;
import com.yy.base.BaseActivity;
import com.yy.base.util.ClickGuard;
import com.yy.base.util.DisplayUtils;
import com.yy.base.util.SpacingItemDecoration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 拼图页面
 */
@Route(path = "/fun_puzzle/fun_puzzle_activity")
public class FunPuzzleActivity extends BaseActivity {
    // 各拼图模板对应的布局
    private static final int[] pageLayouts = {
            LayoutIds.layoutPage1, LayoutIds.layoutPage2, LayoutIds.layoutPage3,
            LayoutIds.layoutPage4, LayoutIds.layoutPage5, LayoutIds.layoutPage6
    };

    // 路由传进来的图片路径列表
    @Autowired(name = "picList")
    ArrayList<String> picList;

    // 绑定视图
    private ActivityFunPuzzleBinding binding;
    // 模板缩略图列表的适配器
    private SelectableImageAdapter thumbAdapter;
    /**
     * Thumbnail image IDs in the same order as pageLayouts, so one list position picks the
     * matching layout. The list is filled once in initContent.
     */
    private List<Integer> templateThumbs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentStatusBar();
        // Must run before initContent, which reads picList.
        ARouter.getInstance().inject(this);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activityFunPuzzle);
        // ClickHandler becomes the layout's viewModel variable, and its onClick tells the close
        // and save buttons apart by view ID.
        binding.setViewModel(new ClickHandler());

        initContent();
    }

    // 监听取消和确定的点击事件
    public class ClickHandler {
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.closeButton) {
                // 取消
                finish();
            } else if (id == ViewIds.saveButton) {
                // 确定保存
                if (ClickGuard.isFastClick(binding.saveButton)) {
                    // Ignored when ClickGuard flags a too-fast repeat tap on the save button, so
                    // the capture is not started again.
                    return;
                }
                savePuzzleImage();
            }
        }
    }

    /**
     * Replaces any template already in templateLayout with a fresh inflation, so only one overlay
     * shows at a time.
     */
    private void addTemplateView(@LayoutRes int layout) {
        // 清空模板容器
        binding.templateLayout.removeAllViews();
        // 从 xml 文件 inflate 生成 view
        View templateView = LayoutInflater.from(getBaseContext()).inflate(layout, null);
        // Inflating with a null parent drops the XML root's layout params, so a fixed 345 dp
        // square is set here instead.
        templateView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dp2px(getBaseContext(), 345.0F), DisplayUtils.dp2px(getBaseContext(), 345.0F)));
        binding.templateLayout.addView(templateView);
    }

    // 把最后得到的图片保存到存储中
    private void savePuzzleImage() {
        // The loading indicator is dismissed later in onError or onComplete.
        showLoading();
        // 重新绘制界面，把界面内容生成图片保存
        binding.contentField.setDrawingCacheEnabled(true);
        // The cache is built on the main thread before the background task reads the finished
        // bitmap.
        binding.contentField.buildDrawingCache();
        // 在后台线程写文件，在主线程更新 UI
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File outSideFile;
                // Uses the external storage root when it is mounted, and otherwise the parent of
                // the data directory.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    outSideFile = Environment.getExternalStorageDirectory();
                } else {
                    outSideFile = Environment.getDataDirectory().getParentFile();
                }
                if (outSideFile == null) return;
                Bitmap bitmap = binding.contentField.getDrawingCache();
                // The file name is the current time in milliseconds, giving a path like
                // <root>/<millis>.png.
                String photo = outSideFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
                File file = new File(photo);

                if (file.exists()) {
                    file.createNewFile();
                }

                // try-with-resources closes the stream even if compress or flush throws. For PNG,
                // Bitmap.compress ignores the quality value 90 because the format is lossless.
                try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown so RxJava routes the failure to onError, which shows the failure
                    // toast.
                    throw e;
                }
                // The path goes to onNext on the main thread, and onComplete then dismisses the
                // loading indicator.
                emitter.onNext(photo);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("保存失败，请稍后重试");
                        dismissLoading();
                    }

                    @Override
                    public void onNext(String photo) {
                        // The toast shown on success says the picture was saved.
                        showToast(getString(StringIds.saveSuccess));
                        // 通知媒体库扫描新保存的图片
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photo)));
                        // The screen finishes right after the scan request, and onComplete still
                        // follows to dismiss the loading indicator.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void initContent() {
        // Each of the four slots needs one photo, so with fewer than four the screen closes before
        // any view is filled. Entries past index 3 are ignored.
        if (picList.size() < 4) {
            finish();
            return;
        }

        // 设置选择的图片到相应的view
        loadIntoView(binding.topLeftPhoto, picList.get(0));
        loadIntoView(binding.topRightPhoto, picList.get(1));
        loadIntoView(binding.bottomLeftPhoto, picList.get(2));
        loadIntoView(binding.bottomRightPhoto, picList.get(3));

        // 设置拼图模版，默认显示第一个
        addTemplateView(LayoutIds.layoutPage1);

        templateThumbs.add(MipmapIds.template1);
        templateThumbs.add(MipmapIds.template2);
        templateThumbs.add(MipmapIds.template3);
        templateThumbs.add(MipmapIds.template4);
        templateThumbs.add(MipmapIds.template5);
        templateThumbs.add(MipmapIds.template6);
        // Each thumbnail row uses the itemTemplate layout, and the adapter tracks which position
        // is highlighted.
        thumbAdapter = new SelectableImageAdapter(LayoutIds.itemTemplate);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.HORIZONTAL, false));
        // Puts 15 dp of spacing between thumbnails in the horizontal list.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dp2px(getBaseContext(), 15.0F), 0));
        binding.recyclerView.setAdapter(thumbAdapter);
        thumbAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A position from 0 to 5 indexes both templateThumbs and pageLayouts.
                thumbAdapter.setSelectedPosition(position);
                // 切换到所选的拼图模板
                addTemplateView(pageLayouts[position]);
            }
        });

        // The data is set after the listener is attached, so every thumbnail is clickable as soon
        // as it appears. Positions 0 to 5 line up with pageLayouts.
        thumbAdapter.setNewData(templateThumbs);
    }

    // 通过 glide 加载为 bitmap 后显示并放大
    private void loadIntoView(PhotoView photoView, String file) {
        // Loads into a CustomTarget instead of straight into the view, so the scale can be applied
        // once the bitmap is ready.
        Glide.with(photoView).asBitmap()
                .load(file)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        photoView.setImageBitmap(resource);
                        // Each photo starts zoomed to 3x, and PhotoView lets the user pan to the
                        // part that should fill the slot.
                        photoView.setScale(3.0F);
                    }

                    // Nothing is removed from the view when Glide clears the request.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
}
