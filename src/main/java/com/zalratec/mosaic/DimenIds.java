/*
 * Holds two int constants grouped under a dimension-id name.
 */
package com.zalratec.mosaic;

public final class DimenIds {
    public static final int BLOCK_ICON_SIZE = 2131165422;
    public static final int BLOCK_ICON_SPACING = 2131165423;
}
