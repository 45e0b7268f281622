package com.lorvavel.freelivertalk;

/**
 * A data binding compiler generated class that contains all of the unique IDs used in binding
 * expressions.
 */
public class BR {
  public static final int _all = 0;
}
