/*
 * Keeps the login, social login, tool login and config responses in static fields, backed by JSON
 * strings in PrefsHelper, along with a first-launch flag. Getters return the field when it is set;
 * otherwise they parse the stored JSON with JsonUtils and keep the result. Savers update the field
 * and the stored copy together. PrefsHelper.init must have run before any call here.
 */
package com.yy.base.util;

import com.yy.base.model.ConfigResponse;
import com.yy.base.model.LoginResponse;
import com.yy.base.model.ToolLoginResponse;
import com.yy.base.model.socialMo.GoSocialUserDetailResponse;

public class UserInfoCache {
    public static boolean isFirstLaunch() {
        // Defaults to true, so a device that never stored the flag counts as a first launch.
        return PrefsHelper.getInstance().getBoolean(PrefsHelper.PrefKey.isFirst, true);
    }

    private static LoginResponse loginResponse;
    private static ToolLoginResponse toolLoginResponse;
    private static GoSocialUserDetailResponse socialLoginResponse;
    private static ConfigResponse configResponse;

    public static LoginResponse getLoginResponse() {
        if (loginResponse == null) {
            String json = PrefsHelper.getInstance().getString("loginResponse", "");
            // With nothing stored, a fresh empty LoginResponse is returned but not kept, so each
            // call reads preferences again until a response is saved. A null check cannot tell
            // this empty object apart from a saved one.
            if (StringUtils.isBlank(json)) {
                return new LoginResponse();
            }
            loginResponse = JsonUtils.fromJson(json, LoginResponse.class);
        }
        return loginResponse;
    }

    public static GoSocialUserDetailResponse getSocialLoginResponse() {
        if (socialLoginResponse == null) {
            String json = PrefsHelper.getInstance().getString("socialLoginResponse", "");
            if (StringUtils.isBlank(json)) {
                return new GoSocialUserDetailResponse();
            }
            socialLoginResponse = JsonUtils.fromJson(json, GoSocialUserDetailResponse.class);
        }
        return socialLoginResponse;
    }

    public static void saveLoginResponse(LoginResponse loginResponse) {
        // A null argument is ignored, leaving both the cached field and the stored JSON unchanged.
        if (loginResponse != null) {
            UserInfoCache.loginResponse = loginResponse;
            PrefsHelper.getInstance().putString("loginResponse", JsonUtils.toJson(loginResponse));
        }
    }

    public static void saveConfigResponse(ConfigResponse configResponse) {
        if (configResponse != null) {
            UserInfoCache.configResponse = configResponse;
            PrefsHelper.getInstance().putString("configResponse", JsonUtils.toJson(configResponse));
        }
    }

    public static ToolLoginResponse getToolLoginResponse() {
        if (toolLoginResponse == null) {
            String json = PrefsHelper.getInstance().getString("toolLoginResponse", "");
            if (StringUtils.isBlank(json)) {
                return new ToolLoginResponse();
            }
            toolLoginResponse = JsonUtils.fromJson(json, ToolLoginResponse.class);
        }
        return toolLoginResponse;
    }

    /**
     * 保存是否首次启动
     */
    public static void setFirstLaunch(boolean isFirstLaunch) {
        PrefsHelper.getInstance().putBoolean(PrefsHelper.PrefKey.isFirst, isFirstLaunch);
    }

    public static ConfigResponse getConfigResponse() {
        if (null == configResponse) {
            String json = PrefsHelper.getInstance().getString("configResponse", "");
            if (StringUtils.isBlank(json)) {
                return new ConfigResponse();
            }
            configResponse = JsonUtils.fromJson(json, ConfigResponse.class);
        }
        return configResponse;
    }
}
