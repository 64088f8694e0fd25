/*
 * Holds the string id of the toast shown after the mosaic image is saved.
 */
package com.zalratec.mosaic;

public final class StringIds {
    public static final int SAVE_SUCCESS = 2131886338;
}
