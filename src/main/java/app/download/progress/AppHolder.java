package app.download.progress;

import android.app.Application;

/**
 * The running Application, handed on at start; the cache file's folder and name come from it.
 */
public class AppHolder {
    /**
     * Null until BaseApplication.onCreate sets it; code that reads it earlier gets null.
     */
    public static Application application;
}
