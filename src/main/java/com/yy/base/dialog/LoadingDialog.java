/*
 * Shows a themed loading dialog whose image view displays an animated circular progress drawable.
 * An outside touch never dismisses it. Whether the back key can dismiss it depends on the
 * constructor flag.
 */
package com.yy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.yy.base.LayoutResIds;
import com.yy.base.ViewResIds;

public class LoadingDialog extends Dialog {
    private boolean cancelable;

    public LoadingDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResIds.loadingDialogLayout);
        setCanceledOnTouchOutside(false);

        // This flag covers only the back key, because outside-touch cancel was turned off on the
        // line above.
        setCancelable(cancelable);
        ImageView imageView = findViewById(ViewResIds.progressBar);

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(Color.parseColor("#0080FF"), 5.0f);

        imageView.setImageDrawable(circularProgressDrawable);
        // The animation starts here when the dialog is first created.
        circularProgressDrawable.start();
    }
}
