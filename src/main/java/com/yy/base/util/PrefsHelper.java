/*
 * A lazily created singleton over the private SharedPreferences file "txprop", with one editor
 * reused by all writes. init must run before any get or put, since prefs and editor stay null
 * until then.
 */
package com.yy.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static PrefsHelper instance;

    public static PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    private PrefsHelper() {

    }

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Names the stored keys. Only the boolean methods take a PrefKey; the string methods take a
     * raw key string.
     */
    public static enum PrefKey {
        configData("configData"),
        LOCATION_PATH("locationPath"),
        WORK_PATH("workPath"),
        SHOW_LOGIN("showLogin"),
        TEENAGER_TIME("teenagerTime"),
        TEENAGER_PASSWORD("teenagerPassword"),
        isFirst("isFirst"),
        SHOW_MAKE_FRIEND_TIP("showMakeFriendTip"),
        FRIEND_TIPS("friendTips"),
        USERPWDKEY("userPwdKey");


        public String key;

        PrefKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public void putBoolean(PrefKey prefKey, boolean value) {
        editor.putBoolean(prefKey.getKey(), value);
        // commit writes to disk synchronously, so the value is stored by the time this call ends.
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void init(Context context) {
        // Calling init again replaces both prefs and editor; this file name fixes where every
        // value of this helper lives.
        prefs = context.getSharedPreferences("txprop", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean getBoolean(PrefKey prefKey, boolean defaultValue) {
        return prefs.getBoolean(prefKey.getKey(), defaultValue);
    }

}
