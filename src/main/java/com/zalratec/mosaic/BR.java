package com.zalratec.mosaic;

/**
 * The module's binding variable ids, as the data-binding compiler writes them.
 */
public class BR {
    public static final int _all = 0;
    /**
     * Id 1 is what setVariable matches before calling setClickListener.
     */
    public static final int clickListener = 1;
}
