/*
 * Holds the layout ids for the mosaic screen and for each item of its block list.
 */
package com.zalratec.mosaic;

public final class LayoutIds {
    public static final int ACTIVITY_MOSAIC = 2131558436;
    public static final int ITEM_BLOCK = 2131558488;
}
