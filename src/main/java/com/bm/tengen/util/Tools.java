/*
 * Validates a phone string against PHONE after trimming, so surrounding spaces pass and null or
 * empty input gives false.
 */
package com.bm.tengen.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Tools {
    /** Mainland China mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean validatePhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }
}
