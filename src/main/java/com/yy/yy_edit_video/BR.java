package com.yy.yy_edit_video;

/**
 * The module's data-binding variable ids, as the data-binding compiler numbers them.
 */
public class BR {
  /**
   * 0 stands for all variables; these numbers must match the generated binding classes.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int presenter = 2;
}
