/*
 * One shared instance with no fields. Each method computes from the current clock, and a new
 * SimpleDateFormat is made per call because that class is not thread-safe.
 */
package com.bm.tengen.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Relative times ("x分钟前") from unix seconds, date text and age from a birthday.
 */
public class TimeUtil {
    private static final TimeUtil INSTANCE = new TimeUtil();

    private TimeUtil() {
    }

    public static TimeUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Unix seconds as text; anything that is not a number is returned unchanged.
     */
    public String getTimeDifference(String unixSeconds) {
        if (TextUtils.isEmpty(unixSeconds)) {
            return "";
        }
        try {
            // Whitespace around the number is trimmed first, so " 1500 " still parses.
            return getTimeDifference(Long.parseLong(unixSeconds.trim()));
        } catch (NumberFormatException e) {
            return unixSeconds;
        }
    }

    public String getTimeDifference(long unixSeconds) {
        // Seconds since the timestamp. A future time gives a negative diff and so reads "刚刚". For
        // example, a diff of 7250 passes the minute check and gives 7250 / 3600 = 2, "2小时前".
        long diff = System.currentTimeMillis() / 1000 - unixSeconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600) {
            return diff / (24 * 3600) + "天前";
        }
        // For 30 days or older, the seconds are turned into milliseconds for Date and shown as
        // yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(unixSeconds * 1000));
    }

    public String parseDateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Full years from birthday to today.
     */
    public int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            throw new IllegalArgumentException("birthday is in the future");
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts one when this year's birthday is still ahead: birth month 5 day 10, today
        // month 5 day 9, 20 years apart gives 19.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
