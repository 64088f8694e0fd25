/*
 * Shows a title and a text body with a copy button and a close button. Copy puts the body text on
 * the system clipboard as plain text, shows a toast, then dismisses. Close just dismisses. The
 * layout comes from the ConfigManager config when one is set, otherwise from the default layout.
 * The dialog cannot be dismissed with the back key.
 */
package com.yy.base.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.base.LayoutResIds;
import com.yy.base.MiscResIds;
import com.yy.base.ViewResIds;
import com.yy.base.config.ConfigManager;
import com.yy.base.util.ToastUtil;

public class CopyTextDialog extends Dialog {

    private Context context;
    private String title;
    private String content;

    public CopyTextDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The stored context supplies the clipboard service. The clip carries the label "wechat" and
     * the content field as its text.
     */
    private void onCopyClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("wechat", content);
        clipboardManager.setPrimaryClip(clipData);
        // The toast is shown as soon as setPrimaryClip returns, before the dialog is dismissed.
        ToastUtil.showToast(context, "复制成功");
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A configured layout takes precedence over the default one
        setContentView(ConfigManager.getInstance().config.layoutResId != 0 ? ConfigManager.getInstance().config.layoutResId : LayoutResIds.copyDialogLayout);
        // The dialog closes only through the copy or close buttons, never the back key.
        setCancelable(false);

        Window window = getWindow();
        window.setBackgroundDrawableResource(MiscResIds.transparentColor);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        window.setAttributes(layoutParams);

        // A configured layout must contain the same view ids as the default one. findViewById
        // returns null for a missing id, and the setOnClickListener or setText call that follows
        // then throws.
        View confirmButton = findViewById(ViewResIds.confirmButton);
        confirmButton.setOnClickListener(v -> onCopyClick(v));

        // The local is named cancelButton but is bound to the closeButton id; that view dismisses
        // without copying anything.
        View cancelButton = findViewById(ViewResIds.closeButton);
        cancelButton.setOnClickListener(v -> onCancelClick(v));

        TextView titleTextView = findViewById(ViewResIds.titleText);
        TextView contentTextView = findViewById(ViewResIds.messageText);

        titleTextView.setText(title);
        contentTextView.setText(content);
    }
}
