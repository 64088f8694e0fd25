/*
 * Image resource IDs for the six template thumbnails, which the puzzle activity adds to its list
 * in order one to six.
 */
package com.zalratec.fun_puzzle;

public final class MipmapIds {
  public static final int template5 = 2131689517;

  public static final int template2 = 2131689514;

  public static final int template3 = 2131689515;

  public static final int template6 = 2131689518;

  public static final int template4 = 2131689516;

  public static final int template1 = 2131689513;
}
