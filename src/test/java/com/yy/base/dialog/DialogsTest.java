/*
 * Shows ConfirmDialog and CopyTextDialog over a Robolectric activity and clicks their buttons
 * through ViewResIds. The tests check the dialog's text, that it is dismissed, the listener count,
 * the clipboard and the toast text.
 */
package com.yy.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.yy.base.ViewResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmDialogCallsListenerOnlyOnConfirm() {
        // An array, so the lambda can increment a counter.
        int[] calls = {0};
        // A fresh dialog for each button; every button dismisses, but only confirm runs the
        // listener.
        for (int button : new int[]{ViewResIds.cancelButton, ViewResIds.closeButton, ViewResIds.confirmButton}) {
            ConfirmDialog dialog = new ConfirmDialog(activity, "标题", "内容", () -> calls[0]++);
            dialog.show();
            assertEquals("内容", ((TextView) dialog.findViewById(ViewResIds.messageText)).getText().toString());
            int before = calls[0];
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(button == ViewResIds.confirmButton ? before + 1 : before, calls[0]);
        }
        // Three clicks and one listener call in total.
        assertEquals(1, calls[0]);
    }

    @Test
    public void copyDialogPutsTextOnClipboardAndToasts() {
        CopyTextDialog dialog = new CopyTextDialog(activity, "微信号", "magic123");
        dialog.show();
        dialog.findViewById(ViewResIds.confirmButton).performClick();
        // Lets posted work, such as the toast, run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("magic123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
        // The toast uses a custom view, so its text is read from messageText.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText);
        assertEquals("复制成功", toastText.getText().toString());
    }
}
