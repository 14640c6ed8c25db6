/*
 * Formats amounts as fixed-decimal text; BigDecimal.valueOf starts from the double's shortest
 * decimal string, so 2.675 rounds to 2.68, and toPlainString never uses exponent notation.
 */
package com.calmeto.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyOperation {

    /**
     * Two decimals, rounded half up.
     */
    public static String format(double value) {
        return scale(value, 2);
    }

    /**
     * One decimal, rounded half up.
     */
    public static String formatOne(double value) {
        return scale(value, 1);
    }

    private static String scale(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
