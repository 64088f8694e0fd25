package com.zalratec.magnifier;

/**
 * The module's binding variable ids, as the data-binding compiler writes them.
 */
public class BR {
  /**
   * _all (0) means every property changed. handler is variable id 1.
   */
  public static final int _all = 0;

  public static final int handler = 1;
}
