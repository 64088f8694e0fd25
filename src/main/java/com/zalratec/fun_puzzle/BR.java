package com.zalratec.fun_puzzle;

/**
 * The module's binding variable ids, as the data-binding compiler writes them.
 */
public class BR {

  /**
   * The viewModel variable of activity_fun_puzzle.
   */
  public static final int viewModel = 3;
}
