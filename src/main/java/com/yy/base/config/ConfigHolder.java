/*
 * Lazily creates one shared ConfigHolder behind a class-level lock and hands it out; init has an
 * empty body.
 */
package com.yy.base.config;

public class ConfigHolder {
    private static ConfigHolder instance;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

    public void init() {
    }
}
