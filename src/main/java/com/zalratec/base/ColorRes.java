/*
 * Gives the app's primary color resource ID a stable name that the application setup reads.
 */
package com.zalratec.base;

public final class ColorRes {

    public static final int primaryColor = R.color.colorPrimary;
}
