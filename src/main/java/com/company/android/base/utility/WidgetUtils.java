/*
 * Caps how many characters an EditText accepts by replacing all of its input filters with a single
 * length filter, which drops any filters set earlier.
 */
package com.company.android.base.utility;

import android.text.InputFilter;
import android.widget.EditText;

public class WidgetUtils {

    public static void setMaxLength(EditText text, int maxLength) {
        text.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(maxLength)
        });
    }

}
