package com.yy.base;

import com.yy.base.init.PackageInitType;

/**
 * Settings the library reads at run time; url is the API server's base address.
 */
public class AppConfig {
    /**
     * A loopback default: on a device it points at the device itself until set.
     */
    public static String url = "http://127.0.0.1:8080/";
    public static boolean rebuildApi = false;
    public static PackageInitType initType;
    public static int apiVersion;
    public static String firstImageUrl;
    public static String secondImageUrl;
}
