/*
 * Stores a single API URL string in a private SharedPreferences file and reads it back.
 */
package com.yy.base.base_network;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.base.BaseApplication;

public class UrlValueUtils {
    private static final String API_URL_PREFERENCES = "API_URL_PREFERENCE";

    private static final String API_URL = "API_URL";

    public static String getApiUrl() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(API_URL_PREFERENCES, Context.MODE_PRIVATE);
        // Returns "" when no URL has been saved yet.
        return sharedPreferences.getString(API_URL,"");
    }

    /**
     * 保存API地址
     */
    public static void setApiUrl(String apiUrl) {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(API_URL_PREFERENCES, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but getApiUrl sees the new value at once.
        sharedPreferences.edit().putString(API_URL,apiUrl).apply();
    }
}
