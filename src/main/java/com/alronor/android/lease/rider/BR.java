package com.alronor.android.lease.rider;

/**
 * Binding variable ids of the app and the modules it depends on.
 */
public class BR {
  public static final int _all = 0;
  public static final int clickListener = 1;
  public static final int longClickListener = 2;
  public static final int onClick = 3;
  public static final int touchListener = 4;
}
