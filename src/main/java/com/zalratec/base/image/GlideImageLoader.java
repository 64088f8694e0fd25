/*
 * Implements the picture-selector library's ImageEngine on top of Glide, so the picker can load
 * folder covers, grid thumbnails, full previews and GIFs. Callers share one instance, created
 * lazily by getInstance under a class-level lock. Each method builds its own Glide request from
 * the given context and url. The folder and grid loaders show PlaceholderRes.placeholder while
 * loading. The preview loader reports loading state through an optional callback and shows the
 * decoded bitmap in either a plain ImageView or a SubsamplingScaleImageView, depending on its
 * proportions.
 */
package com.zalratec.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.zalratec.base.PlaceholderRes;

public class GlideImageLoader implements ImageEngine {
    /**
     * Stays null until the first getInstance call creates the shared loader.
     */
    private static GlideImageLoader instance;

    /**
     * Because the constructor is private, instances can only be created inside this class, through
     * getInstance.
     */
    private GlideImageLoader() {

    }

    public static GlideImageLoader getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }


    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        // Folder covers request a 180x180 override, and sizeMultiplier 0.5 scales that size, so
        // the bitmap is fetched at about 90x90, center-cropped, then given rounded corners.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(PlaceholderRes.placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // The custom target replaces the default bitmap handling, so the view
                        // receives a rounded drawable instead of the raw bitmap.
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        // The radius is in pixels, so the corner rounding looks larger on a small
                        // thumbnail.
                        roundedBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView
            , SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // An ImageViewTarget is used here so that start, success and failure all pass through the
        // overrides below, which drive the loading indicator.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The indicator is hidden before the null check, so it also disappears
                        // when no bitmap arrives.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (null != resource) {
                            // Exactly one of the two views is made visible, chosen by isLongImg
                            // from the bitmap's width and height.
                            boolean isLong = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLong ? View.VISIBLE : View.GONE);
                            if (isLong) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                // With CENTER_CROP as the minimum scale type, the user cannot zoom
                                // the long image out below a view-filling crop.
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource)
                                        , new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    // A load start shows the indicator; setResource and onLoadFailed are the two
                    // places that hide it again.
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // The loading indicator shows from the start until success or failure.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Hiding on failure means a broken URL does not leave the indicator
                        // spinning.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }
                });
    }

    /**
     * Unlike the interface methods, this one forces GIF decoding, so a source that is not a GIF
     * fails to load.
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are center-cropped to 200x200 with a placeholder but, unlike folder
        // covers, get no rounded corners.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(PlaceholderRes.placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // This overload uses Glide's defaults, with no size override, placeholder or callback.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
