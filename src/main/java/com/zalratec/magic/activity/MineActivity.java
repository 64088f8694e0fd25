/*
 * Builds the profile screen. It shows the cached user's nickname and the app version, and turns
 * taps on its rows into ARouter navigations. A tap goes either to the feedback route or to one
 * shared article route, which is told which document to show by an integer code. All of these
 * navigations go through the inner click handler that onCreate hands to the binding.
 */
package com.zalratec.magic.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.BaseActivity;
import com.yy.base.model.vo.UserVo;
import com.yy.base.util.AppUtils;
import com.yy.base.util.JumpLinkParser;
import com.yy.base.util.UserInfoCache;
import com.zalratec.magic.R;
import com.zalratec.magic.binding.MineBinding;

/**
 * 我的：用户信息、意见反馈与各协议页面
 */
@Route(path = "/app/mine_activity")
public class MineActivity extends BaseActivity {

    public class MineClickHandler {
        public void onClick(View view) {
            // Dispatch is by the tapped view's id; a view whose id matches none of the six
            // branches does nothing.
            int id = view.getId();
            if (id == R.id.mine_feedback) {
                ARouter.getInstance().build("/app/feedback").navigation();
            } else if (id == R.id.mine_user_pact) {
                openArticle(JumpLinkParser.JumpType.USER_PACT);
            } else if (id == R.id.mine_pro_pact) {
                openArticle(JumpLinkParser.JumpType.PRO_PACT);
            } else if (id == R.id.mine_info_manifest) {
                openArticle(JumpLinkParser.JumpType.USER_INFO_MANIFEST);
            } else if (id == R.id.mine_sdk_manifest) {
                openArticle(JumpLinkParser.JumpType.THREED_SDK_MANIFEST);
            } else if (id == R.id.mine_child_pact) {
                openArticle(JumpLinkParser.JumpType.CHILD_PACT);
            }
        }
    }

    private void openArticle(JumpLinkParser.JumpType type) {
        // The article screen gets the jump type's getCode() value as the int extra "jumpType", so
        // every agreement row shares this one route.
        ARouter.getInstance().build("/base/article").withInt("jumpType", type.getCode()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(true);
        MineBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_mine);
        binding.setMineData(new MineClickHandler());
        UserVo user = UserInfoCache.getLoginResponse().getUserVo();
        // When the cached login response holds no user object, the nickname is shown as empty
        // text.
        binding.nickText.setText(user == null ? "" : user.getNick());
        binding.versionText.setText(AppUtils.getAppVersion(this));
    }
}
