/*
 * Declares binding variable ids; the single id _all is 0.
 */
package com.zentaria.mmyearx;

public class BR {
  public static final int _all = 0;
}
