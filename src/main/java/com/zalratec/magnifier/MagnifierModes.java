/*
 * Declares one fixed integer constant, magnifierType, with no behaviour.
 */
package com.zalratec.magnifier;

public class MagnifierModes {
  public static final int magnifierType = 3;
}
