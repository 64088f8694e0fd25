/*
 * Wraps a Dialog rather than extending it, and shows a full-screen image popup. build() inflates
 * the layout and loads the image through Glide with rounded corners. It also wires the close
 * button and the image click area, then creates the themed, dimmed, full-screen Dialog. show()
 * uses the dialog created in build(), so build() must run first or show() throws
 * NullPointerException. Tapping the image dismisses and calls the listener. The close button only
 * dismisses, and it is shown or hidden by the constructor flag.
 */
package com.yy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.yy.base.LayoutResIds;
import com.yy.base.ThemeResIds;
import com.yy.base.ViewResIds;
import com.yy.base.util.DisplayUtils;

public class ImageDialog {

    private Context context;
    private String imageUrl;
    private boolean showCloseButton;
    private ImageDialogListener listener;
    private Dialog dialog;
    private View contentView;

    public ImageDialog(Context context, String imageUrl, boolean showCloseButton, ImageDialogListener listener) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.showCloseButton = showCloseButton;
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Returns this, so calls can chain as new ImageDialog(...).build().show().
     */
    public ImageDialog build() {
        contentView = LayoutInflater.from(context).inflate(LayoutResIds.imageDialogLayout, null);
        // The corner radius is 10dp, converted to pixels by DisplayUtils for the context's
        // display.
        Glide.with(context).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(context, 10.0f)))).into((ImageView) contentView.findViewById(ViewResIds.imageView));
        // Goes through dismiss(), which checks for null and isShowing first.
        contentView.findViewById(ViewResIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog field is read when the click happens, so it is already set by the assignment
        // further down. A null listener throws after the dismiss.
        contentView.findViewById(ViewResIds.imageClickArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        // The close button is wired either way; GONE also removes it from the layout.
        if (showCloseButton) {
            contentView.findViewById(ViewResIds.closeButton).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(ViewResIds.closeButton).setVisibility(View.GONE);
        }

        dialog = new Dialog(context, ThemeResIds.dialogTheme);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Zero decor padding, together with MATCH_PARENT below, lets the content reach the window
        // edges.
        View view = dialog.getWindow().getDecorView();
        view.setPadding(0, 0, 0, 0);

        dialog.getWindow().setDimAmount(0.5f); // 设置背景透明度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        dialog.setContentView(contentView);
        return this;
    }

    /**
     * Does nothing before build() or when the dialog is already hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ImageDialogListener {
        void onConfirm();
    }
}
