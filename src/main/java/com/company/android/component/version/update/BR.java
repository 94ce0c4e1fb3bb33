/*
 * Binding variable ids: onClick is 1, used by setVariable and convertBrIdToString.
 */
package com.company.android.component.version.update;

public class BR {
  public static final int onClick = 1;
}
