/*
 * Login screen with no credentials. The login click requires the terms checkbox, creates and
 * caches a local user when none is cached, opens the main screen and closes itself. onCreate shows
 * the agreement text with tappable document links. The back key needs two presses within two
 * seconds to exit the app, using the shared lastBackPressTime.
 */
package com.zalratec.magic.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalratec.magic.R;
import com.zalratec.magic.binding.LoginBinding;
import com.yy.base.BaseActivity;
import com.yy.base.model.LoginResponse;
import com.yy.base.model.vo.UserVo;
import com.yy.base.util.AppManager;
import com.yy.base.util.JumpLinkParser;
import com.yy.base.util.UserInfoCache;

/**
 * 登录页
 */
@Route(path = "/app/login_activity")
public class LoginActivity extends BaseActivity {
    public class LoginClickHandler {
        public void onClick(View view) {
            if (view.getId() == R.id.login){
                // Nothing proceeds until the agreement box is checked; the same prompt is also
                // shown when the screen opens.
                if(!binding.agreeCheckBox.isChecked()){
                    showToast(getString(R.string.pls_red_check_terms));
                    return;
                }
                // Only when the cache holds no user: a user is made locally with the current time
                // in milliseconds as id and nickname and an age of 1, and it is saved. An existing
                // cached user is kept as it is.
                if(UserInfoCache.getLoginResponse().getUserVo() ==null){
                    LoginResponse loginResponse = new LoginResponse();
                    UserVo userVo = new UserVo();
                    userVo.setUserId(System.currentTimeMillis());
                    userVo.setNick("用户："+System.currentTimeMillis());
                    userVo.setAge(1);
                    loginResponse.setUserVo(userVo);
                    UserInfoCache.saveLoginResponse(loginResponse);
                }

                // Finishing after navigation removes login from the back stack, so back on the
                // main screen does not return here.
                ARouter.getInstance().build("/app/main_activity").navigation();
                LoginActivity.this.finish();
            }

        }
    }
    private LoginBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();// 设置透明状态栏
        setLightStatusBarIcons();
        binding= DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setLoginData(new LoginClickHandler());

        showToast(getString(R.string.pls_red_check_terms));// 提示用户阅读并同意隐私协议
        // buildJumpSpannable turns each [jump ...]…[/jump] segment into a span and colors it red.
        binding.agreeTv.setText(JumpLinkParser.buildJumpSpannable(this,"请您阅读并了解"+
                "[jump=7 ext=0 colorType=0]《用户协议》[/jump]" +
                "[jump=8 ext=0 colorType=0]《隐私政策》[/jump]" +
                "[jump=11 ext=0 colorType=0]《个人信息清单》[/jump]" +
                "[jump=12 ext=0 colorType=0]《第三方信息共享清单及SDK目录》[/jump]" +
                "以及" +
                "[jump=13 ext=0 colorType=0]《儿童隐私政策》[/jump]条款后勾选", false,Color.parseColor("#ffff0000")));
        // Without LinkMovementMethod the spans in the text would not respond to taps.
        binding.agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starting at 0 means the first press is always more than 2000 ms later, so it only shows the
     * prompt.
     */
    private long lastBackPressTime = 0;

    private void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        // For example, a press at t followed by one at t+1500 exits the app. One at t+2500 shows
        // the prompt again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            // 第一次点击，记录时间和显示提示
            lastBackPressTime = currentTime;
            showToast("再点击一次退出应用程序");
        } else {
            // 2秒内再次点击，退出应用
            AppManager.exitApp();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check uses event.getKeyCode() rather than the keyCode parameter. Returning true
        // stops the default back handling from finishing the activity.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            handleBackPress();
            return true;  // 已处理按键事件，返回true阻止默认处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
