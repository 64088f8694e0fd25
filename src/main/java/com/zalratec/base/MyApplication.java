/*
 * Sets up shared configuration when the app starts. onCreate resets the ConfigManager singleton,
 * then fills it in one chained call with two image URLs, five agreement-page URLs, an init type
 * and a link color. Each agreement URL comes from getPactUrl, which combines a jump-type code, the
 * running package name and the TD_CHANNEL_ID manifest metadata into one page address. getPactUrl
 * can return null, so those setters can receive null.
 */
package com.zalratec.base;

import com.yy.base.BaseApplication;
import com.yy.base.util.AppUtils;
import com.yy.base.util.AppMetaData;
import com.yy.base.util.JumpLinkParser;
import com.yy.base.config.ConfigManager;
import com.yy.base.init.PackageInitType;

public class MyApplication extends BaseApplication {

    // 按协议类型和渠道返回协议页面地址，其他包名返回 null
    public static String getPactUrl(int code) {
        // Stays null when the package name is not "com.zalratec.magic" or the code maps to no listed
        // type, so callers must accept null.
        String pactUrl=null;
        // The int code is turned back into a JumpType; when fromCode yields null, the switch is
        // skipped and null is returned.
        JumpLinkParser.JumpType jumpType = JumpLinkParser.JumpType.fromCode(code);
        // Package name and channel are read once, before the switch, and shared by every case.
        String basePackageName = AppUtils.getPackageName(getInstance());
        String channelId = AppMetaData.getMetaString(getInstance().getBaseContext(), "TD_CHANNEL_ID");
        if (jumpType!=null) {
            switch (jumpType){

                case USER_PACT:
                    // Every case uses the same two checks: only the one listed package name gets a
                    // URL, and one specific channel ID selects the channel-specific path over the
                    // default path. For example, USER_PACT on that package with any other channel
                    // yields the default user agreement page.
                    if ("com.zalratec.magic".equals(basePackageName)) {
                        if("huawei".equals(channelId)){
                            pactUrl = "https://docs.example/huawei/user_pact.html";
                        }else{
                            pactUrl = "https://docs.example/user_pact.html";
                        }
                    }
                    break;
                case PRO_PACT:
                    if ("com.zalratec.magic".equals(basePackageName)) {
                        if("huawei".equals(channelId)){
                            pactUrl = "https://docs.example/huawei/pro_pact.html";
                        }else{
                            pactUrl = "https://docs.example/pro_pact.html";
                        }
                    }
                    break;
                case USER_INFO_MANIFEST:
                    if ("com.zalratec.magic".equals(basePackageName)) {
                        if("huawei".equals(channelId)){
                            pactUrl = "https://docs.example/huawei/user_info_manifest.html";
                        }else{
                            pactUrl = "https://docs.example/user_info_manifest.html";
                        }
                    }
                    break;
                case THREED_SDK_MANIFEST:
                    if ("com.zalratec.magic".equals(basePackageName)) {
                        if("huawei".equals(channelId)){
                            pactUrl = "https://docs.example/huawei/sdk_manifest.html";
                        }else{
                            pactUrl = "https://docs.example/sdk_manifest.html";
                        }
                    }
                    break;
                case CHILD_PACT:
                    if ("com.zalratec.magic".equals(basePackageName)) {
                        if("huawei".equals(channelId)){
                            pactUrl = "https://docs.example/huawei/child_pact.html";
                        }else{
                            pactUrl = "https://docs.example/child_pact.html";
                        }
                    }
                    break;
                // Jump types without a case of their own leave pactUrl null.
                default:
                    break;
            }
        }
        return pactUrl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // reset runs first, and the chain below then calls its setters on the object each setter
        // returns.
        ConfigManager.getInstance().reset();
        // Each agreement URL is looked up by passing the type's code through getPactUrl, which
        // maps it back to the same JumpType through fromCode.
        ConfigManager.getInstance().setImageUrls("https://images.example/icon/1646366336780-500-141-1.jpg"
                        , "https://assets.example/icon/1646366336882-500-141-1.jpg")
                .setUserPactUrl(getPactUrl(JumpLinkParser.JumpType.USER_PACT.getCode()))
                .setProPactUrl(getPactUrl(JumpLinkParser.JumpType.PRO_PACT.getCode()))
                .setUserInfoManifestUrl(getPactUrl(JumpLinkParser.JumpType.USER_INFO_MANIFEST.getCode()))
                .setThreedSdkManifestUrl(getPactUrl(JumpLinkParser.JumpType.THREED_SDK_MANIFEST.getCode()))
                .setChildPactUrl(getPactUrl(JumpLinkParser.JumpType.CHILD_PACT.getCode()))
                .setType(PackageInitType.UPDATE_TYPE)
                .setJumpColor(getResources().getColor(ColorRes.primaryColor));
    }
}
