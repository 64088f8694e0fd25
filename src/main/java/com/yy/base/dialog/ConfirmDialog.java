/*
 * Shows a modal dialog with a title, a message and three buttons. The title and message are taken
 * from the constructor and applied in onCreate, which runs when the dialog is first shown. Only
 * the confirm button reaches the listener, and it does so after dismissing. The close and cancel
 * buttons just dismiss, and the back key does not close the dialog.
 */
package com.yy.base.dialog;

import android.app.Dialog;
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

public class ConfirmDialog extends Dialog {

    private ConfirmDialogListener listener;
    private String title;
    private String message;

    public ConfirmDialog(Context context, String title, String message, ConfirmDialogListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.message = message;
    }

    /**
     * Dismisses first, then notifies the listener. A null listener throws NullPointerException
     * here, after the dialog has already started closing.
     */
    private void onConfirmClick(View view) {
        dismiss();
        listener.onConfirm();
    }

    /**
     * Cancel and close behave the same way: they dismiss without any callback to the listener.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResIds.confirmDialogLayout);
        // With this off, the back key cannot dismiss the dialog, so the buttons are the only way
        // to close it.
        setCancelable(false);

        Window window = getWindow();
        // A transparent window background lets the layout's own background show through.
        window.setBackgroundDrawableResource(MiscResIds.transparentColor);

        // These attributes make the dialog full width, as tall as its content and centered. The
        // edits only take effect once they are written back through setAttributes below.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        window.setAttributes(layoutParams);

        View closeButton = findViewById(ViewResIds.closeButton);
        closeButton.setOnClickListener(v -> onCloseClick(v));

        View cancelButton = findViewById(ViewResIds.cancelButton);
        cancelButton.setOnClickListener(v -> onCancelClick(v));

        View confirmButton = findViewById(ViewResIds.confirmButton);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));

        TextView titleTextView = findViewById(ViewResIds.titleText);
        TextView contentTextView = findViewById(ViewResIds.messageText);

        titleTextView.setText(title);
        contentTextView.setText(message);
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }
}
