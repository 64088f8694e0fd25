/*
 * Keeps one shared ConfigManager that gathers startup settings through chainable setters. Part of
 * that state lives in the nested ConfigParams held by config, and part is written straight into
 * static AppConfig fields. config starts null, so reset must run before any ConfigParams setter,
 * or the setter throws NullPointerException. setType and setImageUrls touch only AppConfig, so
 * they work before reset and are not undone by it.
 */
package com.yy.base.config;

import com.yy.base.AppConfig;
import com.yy.base.init.PackageInitType;

public class ConfigManager {
    private static ConfigManager instance;
    /**
     * Null until reset assigns a fresh ConfigParams; every ConfigParams setter writes through this
     * reference.
     */
    public ConfigParams config;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults that reset installs: empty strings for every URL and zero for level.
     */
    public static class ConfigParams {
        public int jumpColor = -4095;
        public String userPactUrl = "";
        public String proPactUrl = "";
        public String userInfoManifestUrl = "";
        public String threedSdkManifestUrl = "";
        public String childPactUrl = "";
        public int level = 0;
        /**
         * CopyTextDialog's content layout; 0 means its default layout.
         */
        public int layoutResId = 0;
    }

    public ConfigManager setJumpColor(int jumpColor) {
        config.jumpColor = jumpColor;
        // Returns the static singleton rather than this, so calls chain on the shared instance.
        return instance;
    }

    public ConfigManager setUserPactUrl(String userPactUrl) {
        config.userPactUrl = userPactUrl;
        return instance;
    }

    public ConfigManager setProPactUrl(String proPactUrl) {
        config.proPactUrl = proPactUrl;
        return instance;
    }

    public ConfigManager setUserInfoManifestUrl(String userInfoManifestUrl) {
        config.userInfoManifestUrl = userInfoManifestUrl;
        return instance;
    }

    public ConfigManager setThreedSdkManifestUrl(String threedSdkManifestUrl) {
        config.threedSdkManifestUrl = threedSdkManifestUrl;
        return instance;
    }

    public ConfigManager setChildPactUrl(String childPactUrl) {
        config.childPactUrl = childPactUrl;
        return instance;
    }

    /**
     * The type also sets the API version: 3 for the update, function and tool types, 6 for social,
     * and any other type leaves the version unchanged.
     */
    public ConfigManager setType(PackageInitType type) {
        // Stored before the switch, so the type is recorded even when the version stays put; a
        // null type is stored and then makes the switch throw NullPointerException.
        AppConfig.initType = type;
        switch (type) {
            case UPDATE_TYPE:
            case FUNCTION_TYPE:
            case TOOL_TYPE:
                AppConfig.apiVersion = 3;
                break;
            case SOCIAL_TYPE:
                AppConfig.apiVersion = 6;
                break;
            default:
                break;
        }
        return instance;
    }

    public void reset() {
        // Replaces the whole parameter set, discarding every value set earlier through the
        // ConfigParams setters.
        config = new ConfigParams();
    }

    /**
     * Writes to AppConfig rather than config, so reset leaves these two URLs as they were.
     */
    public ConfigManager setImageUrls(String firstImageUrl, String secondImageUrl) {
        AppConfig.firstImageUrl = firstImageUrl;
        AppConfig.secondImageUrl = secondImageUrl;
        return instance;
    }
}
