/*
 * Shows a bottom-anchored consent dialog for the user agreement and privacy policy and reports the
 * outcome through ConsentListener. onCreate lays out the window, looks up the views and fills them
 * through showPrivacyText, which needs those lookups done first. The refuse button works in two
 * steps: the first press swaps in a firmer text and new button labels and sets refusedOnce, and
 * the second dismisses the dialog and calls onExit. The agree button dismisses and calls onAgree
 * at any point, and because cancelling is turned off these two buttons are the only ways out.
 */
package com.zalratec.magic.privacy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalratec.magic.R;
import com.yy.base.util.JumpLinkParser;

public class PrivacyDialog extends Dialog {
    private TextView contentTv;
    private ConsentListener consentListener;

    /**
     * The listener is stored without a null check, so passing null makes the agree click, or the
     * second refuse click, throw NullPointerException.
     */
    public PrivacyDialog(@NonNull Context context, ConsentListener consentListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.consentListener = consentListener;
    }

    private TextView dismissTv;
    private TextView confirmTv;
    private TextView titleTv;
    private TextView mProTv;
    /**
     * False until the first refuse press; it decides whether refusing shows the warning or exits,
     * and it is never reset to false.
     */
    private boolean refusedOnce = false;

    /**
     * Runs both bodies through JumpLinkParser with opaque red as the link color and sets
     * LinkMovementMethod so the resulting spans respond to taps. Scrolling back to the top makes
     * swapped text start at its first line.
     */
    private void showPrivacyText(String title, String content, String proText, String dismissText, String confirmText) {
        titleTv.setText(title);
        contentTv.setText(JumpLinkParser.buildJumpSpannable(getContext(), content, false, Color.parseColor("#ffff0000")));
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mProTv.setText(JumpLinkParser.buildJumpSpannable(getContext(), proText, false, Color.parseColor("#ffff0000")));
        mProTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.scrollTo(0, 0);
        dismissTv.setText(dismissText);
        confirmTv.setText(confirmText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ppua);
        // Back presses and outside touches cannot close the dialog, so the choice must come from
        // one of the two buttons.
        setCancelable(false);

        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;    //透明度 0.0f~1.0f
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;          //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;     //底部对齐
        window.setAttributes(lp);

        contentTv = findViewById(R.id.contentTv);
        dismissTv = findViewById(R.id.dismissTv);
        confirmTv = findViewById(R.id.confirmTv);
        titleTv = findViewById(R.id.tv_title);
        mProTv = findViewById(R.id.mProTv);

        showPrivacyText("用户协议和隐私政策提示",
                "请您务必阅读、充分理解[jump=7 ext=0 colorType=0]《用户协议》[/jump]和[jump=8 ext=0 colorType=0]《隐私政策》[/jump]各条款，充分了解信息/权限申请情况，帮助您了解本软件所提供的服务以及我们收集、使用、存储您个人信息的情况，并告知您所享有的相关权利及可能承担的义务。\n\n未经您的授权同意，我们不会主动向任何第三方共享您的个人信息。您可以通过[jump=11 ext=0 colorType=0]《个人信息清单》[/jump]和[jump=12 ext=0 colorType=0]《第三方信息共享清单及SDK目录》[/jump]了解本软件接入的第三方SDK服务商基本信息以及其他我们与第三方共享信息的情况。\n\n如果您是14周岁以下的未成年人，您需要和您的和您的监护人一起仔细阅读[jump=13 ext=0 colorType=0]《儿童隐私政策》[/jump]，并在征得您监护人同意后，使用我们的产品、服务或向我们提供信息。\n\n1.您的个人信息将受到严格保密，我们不会将您的个人信息泄露给他人；\n2.所需权限不会默认或强制开启，您有权拒绝授权权限，不会影响基本功能的使用。",
                "您可以阅读[jump=7 ext=0 colorType=0]《用户协议》[/jump][jump=8 ext=0 colorType=0]《隐私政策》[/jump][jump=11 ext=0 colorType=0]《个人信息清单》[/jump][jump=12 ext=0 colorType=0]《第三方信息共享清单及SDK目录》[/jump]以及[jump=13 ext=0 colorType=0]《儿童隐私政策》[/jump]了解详细信息。如您同意，请点击“同意”开始接受我们的服务。",
                "不同意", "同意");

        dismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first press the dialog stays open with the warning text and new labels;
                // only a press after that closes it and calls onExit.
                if (refusedOnce) {
                    PrivacyDialog.this.dismiss();
                    consentListener.onExit();
                } else {
                    showPrivacyText("用户协议和隐私政策提示",
                            "根据政策要求，产品的正常服务需要获得您的授权，您需要同意用户协议和隐私政策才能使用产品。如你不同意将直接退出，很遗憾我们无法为你提供服务。",
                            "您可以阅读[jump=7 ext=0 colorType=0]《用户协议》[/jump][jump=8 ext=0 colorType=0]《隐私政策》[/jump][jump=11 ext=0 colorType=0]《个人信息清单》[/jump][jump=12 ext=0 colorType=0]《第三方信息共享清单及SDK目录》[/jump]以及[jump=13 ext=0 colorType=0]《儿童隐私政策》[/jump]了解详细信息。",
                            "不同意并退出", "同意并继续");
                    refusedOnce = true;
                }
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing works from either text state; refusedOnce is not checked here.
                PrivacyDialog.this.dismiss();
                consentListener.onAgree();
            }
        });
    }

    public interface ConsentListener {
        /**
         * 同意
         */
        void onAgree();

        /**
         * 退出App
         */
        void onExit();
    }

}
