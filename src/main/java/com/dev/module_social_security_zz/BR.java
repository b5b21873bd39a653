/*
 * Holds two fixed integer constants, zero and one, by name.
 */
package com.dev.module_social_security_zz;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
