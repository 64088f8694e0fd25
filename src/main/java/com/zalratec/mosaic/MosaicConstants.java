/*
 * Holds a single shared count, SPAN_COUNT, set to 3.
 */
package com.zalratec.mosaic;

public class MosaicConstants {
    public static final int SPAN_COUNT = 3;
}
