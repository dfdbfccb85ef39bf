/*
 * Declares one public static int constant, _all, set to zero.
 */
package com.dalvazo.gissurveyor;

public class BR {
  public static final int _all = 0;
}
