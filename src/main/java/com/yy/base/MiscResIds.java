package com.yy.base;

public final class MiscResIds {
    public static final int resourceId = R.color.base_transparent;
}
