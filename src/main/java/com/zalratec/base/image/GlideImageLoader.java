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
import com.luck.picture.lib.u1345.u3ba0_2;
import com.luck.picture.lib.u1951.u1769_2;
import com.luck.picture.lib.u905.u3655_2;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.luck.picture.lib.widget.longimage.u12d8_2;
import com.zalratec.base.PlaceholderRes;

/**
 * Single shared loader; every method loads by url into the given ImageView.
 */
public class GlideImageLoader implements u1769_2 {
    private static GlideImageLoader instance;

    private GlideImageLoader() {

    }

    /**
     * Double-checked creation; the field is not volatile, so it relies on the lock for the first
     * write.
     */
    public static GlideImageLoader getInstance() {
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
    public void ዘ(final Context context, String url, final ImageView imageView) {
        // Decodes at 180x180 and draws the bitmap with 8px rounded corners instead of the plain
        // bitmap.
        Glide.with(context)
                .ᄷ()
                .load(url)
                .override(180, 180)
                .ᢎ()
                .㫌(0.5f)
                .ᅺ(PlaceholderRes.placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        // Radius is in pixels, not dp, so it looks smaller on dense screens.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void ᝩ(Context context, String url, ImageView imageView
            , SubsamplingScaleImageView longImageView, u3655_2 callback) {
        // Decodes a full bitmap with no size cap so long images keep their full height.
        Glide.with(context)
                .ᄷ()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Callback fires before the bitmap is shown, even if the resource turns
                        // out null.
                        if (callback != null) {
                            callback.ᝩ();
                        }
                        if (null != resource) {
                            // Width and height decide which of the two views is shown; the other
                            // is set GONE.
                            boolean isLong = u3ba0_2.㳐(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLong ? View.VISIBLE : View.GONE);
                            if (isLong) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // Starts at scale 0 with center point (0, 0) and orientation 0.
                                longImageView.Ҩ(u12d8_2.ᝩ(resource)
                                        , new com.luck.picture.lib.widget.longimage.u3655_2(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void 㨼(Drawable placeholder) {
                        // Load start also fires the callback's ᝩ, the same one used on success.
                        super.㨼(placeholder);
                        if (callback != null) {
                            callback.ᝩ();
                        }
                    }

                    @Override
                    public void 㙕(Drawable errorDrawable) {
                        // Only a failed load reports through 㳫.
                        super.㙕(errorDrawable);
                        if (callback != null) {
                            callback.㳫();
                        }
                    }
                });
    }

    @Override
    public void ᢎ(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .䇜()
                .load(url)
                .into(imageView);
    }

    @Override
    public void 㨼(Context context, String url, ImageView imageView) {
        // Grid-sized load at 200x200 with the shared placeholder.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .ᢎ()
                .ᅺ(PlaceholderRes.placeholder)
                .into(imageView);
    }

    @Override
    public void 㳫(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
