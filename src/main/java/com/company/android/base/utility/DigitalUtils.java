/*
 * Formats a double with two decimals in the default locale, e.g. 1234.5 as "1234.50" and -2.5 as
 * "-2.50", with no grouping separators. Any exception yields "".
 */
package com.company.android.base.utility;

import java.text.DecimalFormat;

public class DigitalUtils {

    public static String formatDecimal(double number) {
        DecimalFormat df = new DecimalFormat();
        try {
            String style = "###0.00;-###0.00";
            df.applyPattern(style);
            return df.format(number);
        } catch (Exception e) {return "";}
    }

}
