package com.yy.base.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.yy.base.BaseApplication;

public class MaxLengthWatcher {
    /**
     * Shows a toast and trims text once the pre-edit text is longer than maxLength.
     */
    public static void limitInputLength(final EditText editText, final int maxLength, final String prefix) {
        editText.addTextChangedListener(new TextWatcher() {
            private CharSequence beInput;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beInput = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                // beInput is the CharSequence captured before the change; with an EditText this is
                // usually the live Editable, so its length already includes the new input.
                if (beInput.length() > maxLength) {
                    ToastUtil.showToast(BaseApplication.getInstance(),
                            String.format(prefix + "最多只能输入%d个字哦。", maxLength));
                    // Removes one character before the cursor (or the selection); with the cursor
                    // at the start, where setText() leaves it and nothing stands before it, the
                    // text past maxLength is cut, so the rest of a long paste goes on the re-run.
                    if (selectionStart > 0) {
                        editable.delete(selectionStart - 1, selectionEnd);
                    } else {
                        editable.delete(maxLength, editable.length());
                    }
                    editText.setText(editable);
                    editText.setSelection(editText.length());
                }
            }
        });
    }
}
