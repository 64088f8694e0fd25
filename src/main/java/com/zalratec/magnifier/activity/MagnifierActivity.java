/*
 * Shows an image in an ImageMagnifier and lets the user save the magnified view. ARouter fills
 * picPath from the intent, and Glide then loads that path as a bitmap. Once the view has laid out
 * with the bitmap, it captures itself so the lens has something to sample. A seek bar sets the
 * lens radius. The back button finishes the screen. The save button snapshots the view on the UI
 * thread, writes it as a PNG on an io thread, asks the media scanner to index the file and then
 * finishes.
 */
package com.zalratec.magnifier.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalratec.magnifier.MagnifierIds;
import com.zalratec.magnifier.MagnifierLayouts;
import com.zalratec.magnifier.MagnifierStrings;
import com.zalratec.magnifier.databinding.ActivityMagnifierBinding;
import com.xw.repo.BubbleSeekBar;
import com.yy.base.BaseActivity;
import com.yy.base.util.ClickGuard;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/magnifier/magnifier_activity")
public class MagnifierActivity extends BaseActivity {
    private ActivityMagnifierBinding binding;
    /**
     * Filled by ARouter inject in onCreate and read by the Glide load that follows, so it must be
     * set before that load starts.
     */
    @Autowired(name = "picPath")
    String picPath;


    /**
     * Set as the binding's handler, which routes taps on both the back and save buttons here; the
     * two are told apart by view id.
     */
    public class ClickHandler {
        public void onClick(View view) {
            int id = view.getId();
            if (id == MagnifierIds.back) {
                finish();
            } else if (id == MagnifierIds.save) {
                // Returns without saving when ClickGuard reports a fast click on the save button,
                // so a double tap does not start a second save.
                if (ClickGuard.isFastClick(binding.saveButton)) {
                    return;
                }
                // The loading indicator stays up until onError or onComplete of the save observer
                // dismisses it.
                showLoading();
                saveImage();
            }
        }
    }


    private void saveImage() {
        // The cache is built here on the UI thread, and the io-thread emitter later reads the same
        // cache. The saved image is the view as drawn, lens circle included.
        binding.magnifier.setDrawingCacheEnabled(true);
        binding.magnifier.buildDrawingCache();

        // The file write runs inside this emitter on the io scheduler; the result comes back on
        // the UI thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                File file;
                // Writes to the external storage root when it is mounted; otherwise it uses the
                // parent of the data directory.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    file = Environment.getExternalStorageDirectory();
                } else {
                    file = Environment.getDataDirectory().getParentFile();
                }
                if (file == null) {
                    // Returning here emits nothing, so none of the observer callbacks below run.
                    return;
                }

                Bitmap originBitmap = binding.magnifier.getDrawingCache();

                // The file name is the current time in milliseconds, giving a path of the form
                // <root>/<millis>.png.
                String picPath = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
                File targetFile = new File(picPath);

                if (targetFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    targetFile.createNewFile();
                }

                // Try-with-resources closes the stream even when compress or flush throws. The
                // quality value 90 does not affect PNG output, because PNG is lossless.
                try (OutputStream fOut = new BufferedOutputStream(new FileOutputStream(targetFile))) {
                    originBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                    fOut.flush();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // Rethrowing lets RxJava deliver the error to onError, which shows the failure
                    // toast and dismisses loading.
                    throw e1;
                }
                // onNext finishes the activity, and onComplete then dismisses the loading
                // indicator.
                e.onNext(picPath);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                showToast(getString(MagnifierStrings.saveSuccess));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                showToast("保存失败，请稍后重试");
                dismissLoading();
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        // Must run before the Glide call below, which reads picPath.
        ARouter.getInstance().inject(this);

        binding = DataBindingUtil.setContentView(this, MagnifierLayouts.activityMagnifier);
        binding.setHandler(new ClickHandler());
        // Glide.with is given the magnifier view, so the request is tied to that view's lifecycle.
        Glide.with(binding.magnifier).asBitmap().load(picPath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                binding.magnifier.setImageBitmap(bitmap);
                // The listener is never removed, so every later global layout recaptures the view
                // and resets the lens shader.
                binding.magnifier.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.magnifier.captureBitmap();
                    }
                });
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        binding.seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The progress value becomes the lens radius in pixels without scaling.
                binding.magnifier.setRadius(progress);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }
}
