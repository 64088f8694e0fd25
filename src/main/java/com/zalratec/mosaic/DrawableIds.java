/*
 * Holds int drawable ids used by MosaicActivity. The BLOCK_MODE1 and BLOCK_MODE2 groups fill the
 * block list for mode 1 and mode 2. The PHOTO and SAMPLE groups supply the picture Glide loads for
 * the selected block in those two modes. Blocks and pictures are matched by position, so each
 * group must keep six entries in the same order.
 */
package com.zalratec.mosaic;

public final class DrawableIds {
    public static final int BLOCK_MODE1_1 = 2131689559;
    public static final int BLOCK_MODE1_2 = 2131689560;
    public static final int BLOCK_MODE1_3 = 2131689561;
    public static final int BLOCK_MODE1_4 = 2131689562;
    public static final int BLOCK_MODE1_5 = 2131689563;
    public static final int BLOCK_MODE1_6 = 2131689564;
    public static final int BLOCK_MODE2_1 = 2131689570;
    public static final int BLOCK_MODE2_2 = 2131689571;
    public static final int BLOCK_MODE2_3 = 2131689572;
    public static final int BLOCK_MODE2_4 = 2131689573;
    public static final int BLOCK_MODE2_5 = 2131689574;
    public static final int BLOCK_MODE2_6 = 2131689575;
    public static final int PHOTO_1 = 2131689576;
    public static final int PHOTO_2 = 2131689577;
    public static final int PHOTO_3 = 2131689578;
    public static final int PHOTO_4 = 2131689579;
    public static final int PHOTO_5 = 2131689580;
    public static final int PHOTO_6 = 2131689581;
    public static final int SAMPLE_1 = 2131689582;
    public static final int SAMPLE_2 = 2131689583;
    public static final int SAMPLE_3 = 2131689584;
    public static final int SAMPLE_4 = 2131689585;
    public static final int SAMPLE_5 = 2131689586;
    public static final int SAMPLE_6 = 2131689587;
}
