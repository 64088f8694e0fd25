/*
 * Enumerates operating system types; each constant keeps only its byte code, which getValue
 * returns.
 */
package com.yy.base.util;

/**
 * app操作系统类型(0-其它操作系统 1-android 2-IOS)
 */

public enum OsType {

    NOT_FOUND((byte) 0, "其它操作系统"),
    ANDROID((byte) 1, "安卓"),
    IOS((byte) 2, "IOS");

    private byte value;

    OsType(byte value, String desc) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
