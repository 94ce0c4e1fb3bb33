package com.alronor.android.driverless_car;

/**
 * Binding variable ids of this module. setVariable matches against these values.
 */
public class BR {
  public static final int _all = 0;
  public static final int clickListener = 1;
  public static final int longClickListener = 2;
  public static final int touchListener = 3;
}
