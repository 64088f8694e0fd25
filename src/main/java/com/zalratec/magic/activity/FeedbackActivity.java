/*
 * Feedback screen. Text-change callbacks from the layout keep trimmed copies of the content and
 * contact fields. The commit click checks both, sends them with NetWorkRequest.functionFeedback,
 * and closes the screen only on success. onCreate must attach the handler and the length limits
 * after setContentView.
 */
package com.zalratec.magic.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalratec.magic.R;
import com.zalratec.magic.binding.FeedbackBinding;
import com.yy.base.BaseActivity;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.NetWorkCallBack;
import com.yy.base.base_network.request.NetWorkRequest;
import com.yy.base.util.ClickGuard;
import com.yy.base.util.MaxLengthWatcher;
import com.yy.base.util.StringUtils;

/**
 * 反馈页面
 */
@Route(path = "/app/feedback")
public class FeedbackActivity extends BaseActivity {

    /**
     * Instances are bound to the layout through setHandler. Until a text-change callback fires,
     * content and contact remain null.
     */
    public class FeedbackHandler {
        public void onContactChanged(Editable s) {
            contact = s.toString().trim();
        }

        public void onContentChanged(Editable s) {
            content = s.toString().trim();
        }

        public void handleClick(View v) {
            if (v.getId() == R.id.back) {
                finish();
            } else if (v.getId() == R.id.commit) {  // 提交
                // Rapid repeat taps on the commit text are ignored, so the request is not sent
                // twice.
                if (ClickGuard.isFastClick(binding.commitTv)) return;
                // Content is checked before contact, so when both are blank only the content
                // prompt appears.
                if (StringUtils.isBlank(content)) {
                    showToast("请填写内容");
                    return;
                }
                if (StringUtils.isBlank(contact)) {
                    showToast("请填写联系方式");
                    return;
                }
                // On failure the screen stays open with the input kept, so the user can submit
                // again.
                NetWorkRequest.functionFeedback(0L, content, contact, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onSuccess(NetWordResult result) {
                        showToast("反馈成功，我们将跟进处理");
                        finish();
                    }

                    @Override
                    public void onFail(NetWordResult result, String message) {
                        showToast("反馈失败，请稍后重试");
                    }
                }));
            }
        }
    }

    private FeedbackBinding binding;

    private String content;
    private String contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setHandler(new FeedbackHandler());
        // Content is limited to 225 characters and contact to 50. The third argument names the
        // field in the limit message.
        MaxLengthWatcher.limitInputLength(binding.contentEdit, 225, "内容");
        MaxLengthWatcher.limitInputLength(binding.contactEdit, 50, "联系方式");
    }
}
