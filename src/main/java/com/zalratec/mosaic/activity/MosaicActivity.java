/*
 * Shows a picture, given by the picPath extra, in a MosaicPainter view and feeds that view a tile
 * bitmap picked from a horizontal block list. onCreate binds the layout, fills the list for mode
 * 1, then waits for the painter's first layout before loading the picture. The load stores the
 * picture's size in imageSize and only then scales the chosen tile to it. Mode buttons and block
 * taps change mode and selectedIndex and reload the tile. Painter callbacks toggle undo and redo.
 * Saving writes the painter's drawing cache as a PNG on an IO thread and closes the screen on
 * success.
 */
package com.zalratec.mosaic.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.DrawableRes;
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
import com.zalratec.mosaic.DrawableIds;
import com.zalratec.mosaic.LayoutIds;
import com.zalratec.mosaic.StringIds;
import com.zalratec.mosaic.ViewIds;
import com.zalratec.mosaic.adapter.BlockAdapter;
import com.zalratec.mosaic.databinding.ActivityMosaicBinding;
import com.zalratec.mosaic.util.ImageUtils;
import com.zalratec.mosaic.view.MosaicPainter;
import com.yy.base.BaseActivity;
import com.yy.base.util.ClickGuard;
import com.yy.base.util.DisplayUtils;
import com.yy.base.util.SpacingItemDecoration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/mosaic/mosaic_activity")
public class MosaicActivity extends BaseActivity implements MosaicPainter.MosaicInterface {

    /**
     * Bound to the layout in onCreate. Each click is routed by the clicked view's id, and an id
     * matching no branch is ignored.
     */
    public class ClickListener {
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.BACK_BUTTON) {
                finish();
            } else if (id == ViewIds.MODE_1_BUTTON) {
                // Reset before setMode, because setMode marks selectedIndex as selected in the new
                // list. Switching modes therefore starts at the first block, and
                // applyMosaicPreview loads that block's picture for the new mode.
                selectedIndex = 0;
                setMode(1);
                applyMosaicPreview();
            } else if (id == ViewIds.MODE_2_BUTTON) {
                selectedIndex = 0;
                setMode(2);
                applyMosaicPreview();
            } else if (id == ViewIds.UNDO_BUTTON) {
                // Button enabled states are not touched here; they change only in the
                // MosaicInterface callbacks below.
                binding.mosaicPainter.undo();
            } else if (id == ViewIds.REDO_BUTTON) {
                binding.mosaicPainter.redo();
            } else if (id == ViewIds.SAVE_BUTTON) {
                // 防连击
                if (ClickGuard.isFastClick(binding.saveButton)) {
                    return;
                }
                saveMosaicImage();
            }
        }
    }

    /**
     * Position of the chosen block in the list. It also indexes photoResIds or sampleResIds, so it
     * must stay below six.
     */
    private int selectedIndex;
    /**
     * Either 1 or 2. Picks both the icon list shown and the picture array selectedIndex reads
     * from.
     */
    private int mode;
    private ActivityMosaicBinding binding;
    private BlockAdapter adapter;

    /**
     * Integer rather than int so that Arrays.asList in setMode gives one list entry per id; an
     * int[] would become a single entry.
     */
    private static final Integer[] blockIconsMode1 = {
            DrawableIds.BLOCK_MODE1_1,
            DrawableIds.BLOCK_MODE1_2,
            DrawableIds.BLOCK_MODE1_3,
            DrawableIds.BLOCK_MODE1_4,
            DrawableIds.BLOCK_MODE1_5,
            DrawableIds.BLOCK_MODE1_6
    };

    private static final Integer[] blockIconsMode2 = {
            DrawableIds.BLOCK_MODE2_1,
            DrawableIds.BLOCK_MODE2_2,
            DrawableIds.BLOCK_MODE2_3,
            DrawableIds.BLOCK_MODE2_4,
            DrawableIds.BLOCK_MODE2_5,
            DrawableIds.BLOCK_MODE2_6
    };

    /**
     * Tile pictures for mode 1, matched to blockIconsMode1 by position. sampleResIds plays the
     * same role for mode 2.
     */
    private static final int[] photoResIds = {
            DrawableIds.PHOTO_1,
            DrawableIds.PHOTO_2,
            DrawableIds.PHOTO_3,
            DrawableIds.PHOTO_4,
            DrawableIds.PHOTO_5,
            DrawableIds.PHOTO_6
    };

    private static final int[] sampleResIds = {
            DrawableIds.SAMPLE_1,
            DrawableIds.SAMPLE_2,
            DrawableIds.SAMPLE_3,
            DrawableIds.SAMPLE_4,
            DrawableIds.SAMPLE_5,
            DrawableIds.SAMPLE_6
    };

    /**
     * Set by ARouter.inject in onCreate from the picPath extra. It stays null if the caller passed
     * none.
     */
    @Autowired(name = "picPath")
    String picPath;

    /**
     * Width and height of the loaded picture. Both stay 0 until the load in loadPicOnLayout
     * finishes, and applyMosaicPreview treats a 0 height as "not loaded yet".
     */
    private int[] imageSize = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        // Must run before loadPicOnLayout, which reads picPath.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_MOSAIC);
        binding.setClickListener(new ClickListener());
        binding.undoButton.setEnabled(false);
        binding.redoButton.setEnabled(false);

        binding.mosaicPainter.setMosaicInterface(this);

        // setupRecyclerView must come first, because setMode uses adapter, which is null before
        // it. setMode(1) runs with selectedIndex 0 but shows no tile yet, since imageSize is still
        // 0.
        setupRecyclerView();
        setMode(1);
        loadPicOnLayout();
    }

    private void setupRecyclerView() {
        adapter = new BlockAdapter(LayoutIds.ITEM_BLOCK);
        binding.blockList.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.HORIZONTAL, false));
        binding.blockList.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dp2px(getBaseContext(), 10.0F), 0));
        binding.blockList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter parameter shadows the field, so the outer instance is named
                // explicitly. The tap moves the highlight, stores the index and loads the matching
                // tile.
                MosaicActivity.this.adapter.setSelectedPosition(position);
                selectedIndex = position;
                applyMosaicPreview();
            }
        });
    }

    private void applyMosaicPreview() {
        // Until the picture has loaded there is no size to scale to; its load applies the choice.
        if (imageSize[1] == 0) return;
        // The drawable id comes from mode and selectedIndex. It is loaded into a CustomTarget so
        // the bitmap can be rescaled before the painter gets it.
        Glide.with(binding.mosaicPainter).asBitmap().load(mode == 1 ? photoResIds[selectedIndex] : sampleResIds[selectedIndex])
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        int height = resource.getHeight();
                        int width = resource.getWidth();

                        // The picture has loaded, so imageSize is set and the divide below is safe.
                        int canvasH = imageSize[1];
                        // Works out to imageSize[0] itself. For example, a 1200x800 picture gives
                        // canvasH 800 and canvasW 1200*800/800 = 1200.
                        int canvasW = imageSize[0] * canvasH / imageSize[1];
                        Matrix matrix = new Matrix();
                        // 计算宽高缩放率
                        float scaleWidth = ((float) canvasW) / width;
                        float scaleHeight = ((float) canvasH) / height;
                        // 缩放图片动作
                        matrix.postScale(scaleWidth, scaleHeight);
                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, width, height,
                                matrix, true);

                        // The painter receives both the scaled bitmap and an android.resource URI
                        // for the same drawable id.
                        binding.mosaicPainter.setMosaicBitmap(bitmap, resourceToUri(mode == 1 ? photoResIds[selectedIndex] : sampleResIds[selectedIndex]));
                    }
                });
    }

    /**
     * Only updates state and the list and loads no picture. Callers wanting a new tile call
     * applyMosaicPreview afterwards, and must set selectedIndex before calling.
     */
    private void setMode(int mode) {
        this.mode = mode;
        binding.modeOneIndicator.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.modeTwoIndicator.setVisibility(mode == 2 ? View.VISIBLE : View.INVISIBLE);
        adapter.setList(mode == 1 ? Arrays.asList(blockIconsMode1) : Arrays.asList(blockIconsMode2));
        adapter.setSelectedPosition(selectedIndex);
    }

    private Uri resourceToUri(@DrawableRes int resId) {
        Resources resources = getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(resId) + '/' +
                resources.getResourceTypeName(resId) + '/' +
                resources.getResourceEntryName(resId));
    }

    /**
     * 保存马赛克处理过的图片
     */
    private void saveMosaicImage() {
        showLoading();
        // The cache is built here on the main thread; the IO-thread task below only reads it
        // through getDrawingCache.
        binding.mosaicPainter.setDrawingCacheEnabled(true);
        binding.mosaicPainter.buildDrawingCache();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final File file;
                // Uses the external storage root when it is mounted, otherwise the parent of the
                // data directory. The file is named with the current time in milliseconds plus
                // ".png".
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    file = Environment.getExternalStorageDirectory();
                } else {
                    file = Environment.getDataDirectory().getParentFile();
                }
                if (file == null) return;

                Bitmap bitmap = binding.mosaicPainter.getDrawingCache();
                String path = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
                File imageFile = new File(path);

                if (imageFile.exists()) {
                    imageFile.createNewFile();
                }
                // PNG is lossless, so the quality value 90 does not change the output.
                try (BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(imageFile))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrowing lets Observable.create pass the error to onError, which shows the
                    // failure toast and hides the loading view.
                    throw e;
                }
                // Emits the path once and then completes. Both signals reach the observer on the
                // main thread through observeOn.
                emitter.onNext(path);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        showToast(getString(StringIds.SAVE_SUCCESS));
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.parse("file://" + path);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("保存失败，请稍后重试");
                        dismissLoading();
                    }
                });
    }

    /**
     * 在布局完成后加载图片显示
     */
    private void loadPicOnLayout() {
        // Waits for layout so the painter's measured width and height are known before getFitScale
        // uses them.
        binding.mosaicPainter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass. Removing the listener first makes the
                // picture load only once.
                binding.mosaicPainter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Glide.with(binding.mosaicPainter).asBitmap().load(picPath).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        float zoom = ImageUtils.getFitScale(
                                resource, binding.mosaicPainter.getMeasuredWidth(), binding.mosaicPainter.getMeasuredHeight());
                        binding.mosaicPainter.getViewCamera().setZoom(zoom, zoom, zoom * 2f);

                        // 画布的宽高设置跟原图一致
                        binding.mosaicPainter.getViewCamera().setCanvasSize(resource.getWidth(), resource.getHeight());
                        // Stored before applyMosaicPreview, whose guard treats a 0 height as not
                        // loaded. The call below is what shows the first tile after onCreate.
                        imageSize[0] = resource.getWidth();
                        imageSize[1] = resource.getHeight();

                        binding.mosaicPainter.setBitmaps(resource, resource, true);
                        applyMosaicPreview();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }
        });
    }

    @Override
    public void onHistoryChanged(int downCount, int undoCount) {
        // Undo is enabled while downCount is above 0, and redo while undoCount is.
        // onStepCountChanged applies the same rule.
        binding.undoButton.setEnabled(downCount > 0);
        binding.redoButton.setEnabled(undoCount > 0);
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onStepCountChanged(int downCount, int undoCount) {
        binding.undoButton.setEnabled(downCount > 0);
        binding.redoButton.setEnabled(undoCount > 0);
    }

    @Override
    public void onPathListChanged() {
        // Only undo follows this callback: it is enabled while the painter's path list is
        // non-empty, and redo keeps its current state.
        binding.undoButton.setEnabled(binding.mosaicPainter.getPathList().size() > 0);
    }

    @Override
    public void onReset() {

    }


}
