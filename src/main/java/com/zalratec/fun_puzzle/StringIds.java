/*
 * String resource ID for the message shown after a puzzle image is saved.
 */
package com.zalratec.fun_puzzle;

public final class StringIds {
  public static final int saveSuccess = 2131886338;
}
