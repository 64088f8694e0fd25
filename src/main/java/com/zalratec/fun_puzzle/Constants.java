package com.zalratec.fun_puzzle;

/**
 * Shared constants of the module.
 */
public class Constants {

  /**
   * A plain constant with no use in the activity code.
   */
  public static final int viewTypeCount = 3;
}
