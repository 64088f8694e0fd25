/*
 * Builds the string maps that go with each request: commonParam gives app and device fields,
 * updateCommonParam a variant of them, and userInfo the logged-in user's id and token. All three
 * read shared state at call time through BaseApplication.getInstance(), UserInfoCache and
 * AppConfig, so each map reflects the state when it is built. Each call returns a new HashMap that
 * the caller may add to. NewNetWork's CommonParamInterceptor merges form fields into the
 * commonParam map and sends the userInfo entries as separate form fields.
 */
package com.yy.base.base_network;

import com.yy.base.AppConfig;
import com.yy.base.BaseApplication;
import com.yy.base.init.PackageInitType;
import com.yy.base.model.LoginResponse;
import com.yy.base.model.ToolLoginResponse;
import com.yy.base.model.socialMo.GoSocialUserDetailResponse;
import com.yy.base.util.AppMetaData;
import com.yy.base.util.AppUtils;
import com.yy.base.util.OsType;
import com.yy.base.util.StringUtils;
import com.yy.base.util.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    //公共参数
    public static Map<String, String> commonParam() {

        //渠道号
        final String channelId = AppMetaData.getChannelId(BaseApplication.getInstance());
        //系统
        final byte os = OsType.ANDROID.getValue();
        //系统版本
        final String osVersion = AppMetaData.getOsRelease();
        //版本
        final String version = AppUtils.getAppVersion(BaseApplication.getInstance());
        //packageName
        final String packName = AppUtils.getPackageName(BaseApplication.getInstance());
        //uniqueId
        final long uniqueId;
        // Any missing link in the chain from config response to init data, or a stored id of 0,
        // leaves uniqueId at 0. The cache getter is called again for each step of the check.
        if (UserInfoCache.getConfigResponse() != null && UserInfoCache.getConfigResponse().getInitDataVo() != null
                && UserInfoCache.getConfigResponse().getInitDataVo().getUniqueId() != 0) {
            uniqueId = UserInfoCache.getConfigResponse().getInitDataVo().getUniqueId();
        } else {
            uniqueId = 0;
        }

        final String mingCheng = AppUtils.getAppName(BaseApplication.getInstance());

        Map<String, String> map = new HashMap<>();

        map.put("channel", channelId);
        map.put("appChannel", channelId);
        // The byte is appended to "", so the value is the decimal text of
        // OsType.ANDROID.getValue().
        map.put("os", os + "");
        if (uniqueId != 0L) {
            map.put("uniqueId", uniqueId + "");
        }
        map.put("osVersion", osVersion);
        map.put("appVersion", version);
        map.put("packId", 0 + "");
        // "version" carries AppConfig.apiVersion, not the app version, which goes under
        // "appVersion".
        map.put("version", AppConfig.apiVersion + "");
        map.put("mingcheng",mingCheng);
        map.put("packName",packName);

        return map;
    }
    /**
     * This variant always puts "uniqueId", even as "0" when no config is cached. It adds
     * "modeType" = "1" and leaves out "channel", "packId" and "version".
     */
    public static Map<String, String> updateCommonParam() {

        //渠道号
        final String channelId = AppMetaData.getChannelId(BaseApplication.getInstance());
        //系统
        final byte os = OsType.ANDROID.getValue();
        //系统版本
        final String osVersion = AppMetaData.getOsRelease();
        //版本
        final String version = AppUtils.getAppVersion(BaseApplication.getInstance());
        //packageName
        final String packName = AppUtils.getPackageName(BaseApplication.getInstance());
        //uniqueId
        final long uniqueId;
        if (UserInfoCache.getConfigResponse() != null && UserInfoCache.getConfigResponse().getInitDataVo() != null
                && UserInfoCache.getConfigResponse().getInitDataVo().getUniqueId() != 0) {
            uniqueId = UserInfoCache.getConfigResponse().getInitDataVo().getUniqueId();
        } else {
            uniqueId = 0;
        }

        final String mingCheng = AppUtils.getAppName(BaseApplication.getInstance());

        Map<String, String> map = new HashMap<>();

        map.put("modeType", "1");
        map.put("uniqueId", uniqueId + "");
        map.put("osVersion", osVersion);
        map.put("os", os + "");
        map.put("mingcheng",mingCheng);
        map.put("appChannel",channelId);
        map.put("appVersion",version);
        map.put("packName",packName);

        return map;
    }


    //用户参数
    public static Map<String, String> userInfo() {
        Map<String, String> map = new HashMap<>();
        // The login response read depends on AppConfig.initType; each branch keeps the same
        // rules.
        if (AppConfig.initType == PackageInitType.TOOL_TYPE) {
            ToolLoginResponse response = UserInfoCache.getToolLoginResponse();
            if (response.getUserVo() == null || response.getUserTokenVo() == null) {
                return map;
            }
            // String.valueOf turns the id into its decimal text before the token is checked.
            map.put("userId", String.valueOf(response.getUserVo().getUserId()));
            String token = response.getUserTokenVo().getToken();
            // The double negative means a blank token, so the map is returned holding only userId.
            if (!StringUtils.isNotBlank(token)) {
                return map;
            }
            map.put("token", token);
        } else if (AppConfig.initType == PackageInitType.SOCIAL_TYPE) {
            GoSocialUserDetailResponse response = UserInfoCache.getSocialLoginResponse();
            if (response.getUserVo() == null || response.getUserTokenVo() == null) {
                return map;
            }
            map.put("userId", String.valueOf(response.getUserVo().getUserId()));
            String token = response.getUserTokenVo().getToken();
            if (!StringUtils.isNotBlank(token)) {
                return map;
            }
            map.put("token", token);
        } else {
            LoginResponse response = UserInfoCache.getLoginResponse();
            if (response.getUserVo() == null || response.getUserTokenVo() == null) {
                return map;
            }
            map.put("userId", String.valueOf(response.getUserVo().getUserId()));
            String token = response.getUserTokenVo().getToken();
            if (!StringUtils.isNotBlank(token)) {
                return map;
            }
            map.put("token", token);
        }

        return map;

    }
}
