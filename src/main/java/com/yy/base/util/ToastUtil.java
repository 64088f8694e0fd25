/*
 * Shows a short message in a custom layout through one Toast, which is created on first use and
 * reused for every later call.
 */
package com.yy.base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.base.LayoutResIds;
import com.yy.base.ViewResIds;

public class ToastUtil {
    private static Toast toast;
    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        // A new view is inflated on each call and set on the shared Toast, which stretches across
        // the width and sits centered vertically.
        View view = LayoutInflater.from(context).inflate(LayoutResIds.toastLayout, null, false);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        TextView text = view.findViewById(ViewResIds.messageText);
        text.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
