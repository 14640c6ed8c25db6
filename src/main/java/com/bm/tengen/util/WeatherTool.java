/*
 * Maps a weather description to a mipmap icon id by comparing it, ignoring case, with localized
 * string resources read through the held Context. Several descriptions share one icon, the
 * branches are checked top to bottom, and an empty or unmatched description falls through to the
 * same icon that the cloudy group uses.
 */
package com.bm.tengen.util;

import android.content.Context;
import android.text.TextUtils;

import com.bm.tengen.R;

public class WeatherTool {

    /**
     * Needed only to read the string resources that descriptions are compared against.
     */
    private Context context;

    public WeatherTool(Context context) {
        this.context = context;
    }

    /**
     * Reads the resource strings again on every call, so the comparison follows the current
     * locale. If two resources ever had identical text, the earlier branch would win.
     */
    public int getWeatherIconId(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            // The comparison is exact apart from letter case, so a description with extra spaces
            // or words matches nothing and gets the fallback icon.
            if (desc.equalsIgnoreCase(context.getString(R.string.sunny))) {
                return R.mipmap.iclockweather_w1;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.partly_cloudy))
                    || desc.equalsIgnoreCase(context.getString(R.string.cloudy))
                    || desc.equalsIgnoreCase(context.getString(R.string.few_cloud))) {
                // This icon is also the fallback returned at the end of the method.
                return R.mipmap.iclockweather_w2;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.overcast))) {
                return R.mipmap.iclockweather_w3;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.shower_rain))
                    || desc.equalsIgnoreCase(context.getString(R.string.heavy_shower_rain))) {
                // Ordinary and heavy showers share one icon, unlike steady rain, which is split by
                // intensity below.
                return R.mipmap.iclockweather_w8;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.thunder_shower))
                    || desc.equalsIgnoreCase(context.getString(R.string.heavy_thunderstorm))) {
                return R.mipmap.iclockweather_w9;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.hail))) {
                return R.mipmap.iclockweather_w18;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.light_rain))
                    || desc.equalsIgnoreCase(context.getString(R.string.drizzle_rain))
                    || desc.equalsIgnoreCase(context.getString(R.string.drizzle_rain_1))) {
                // Rain is graded: light and drizzle descriptions map to w4, moderate to w5, heavy
                // and storm to w6, and the extreme group to w7.
                return R.mipmap.iclockweather_w4;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.moderate_rain))) {
                return R.mipmap.iclockweather_w5;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.heavy_rain))
                    || desc.equalsIgnoreCase(context.getString(R.string.storm))) {
                return R.mipmap.iclockweather_w6;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.extreme_rain))
                    || desc.equalsIgnoreCase(context.getString(R.string.heavy_storm))
                    || desc.equalsIgnoreCase(context.getString(R.string.severe_storm))) {
                return R.mipmap.iclockweather_w7;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.freezing_rain))) {
                return R.mipmap.iclockweather_w15;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.light_snow))
                    || desc.equalsIgnoreCase(context.getString(R.string.snow_flurry))) {
                // Snow follows the same grading: light and flurry map to w11, moderate to w12,
                // heavy to w13 and snow storm to w14.
                return R.mipmap.iclockweather_w11;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.moderate_snow))) {
                return R.mipmap.iclockweather_w12;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.heavy_snow))) {
                return R.mipmap.iclockweather_w13;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.snow_storm))) {
                return R.mipmap.iclockweather_w14;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.sleet))
                    || desc.equalsIgnoreCase(context.getString(R.string.rain_snow))
                    || desc.equalsIgnoreCase(context.getString(R.string.shower_snow))) {
                // Mixed precipitation (sleet, rain with snow, snow showers) shares one icon that
                // is separate from both the rain and snow scales.
                return R.mipmap.iclockweather_w10;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.mist))
                    || desc.equalsIgnoreCase(context.getString(R.string.foggy))) {
                return R.mipmap.iclockweather_w16;
            } else if (desc.equalsIgnoreCase(context.getString(R.string.haze))
                    || desc.equalsIgnoreCase(context.getString(R.string.sand))
                    || desc.equalsIgnoreCase(context.getString(R.string.dust))
                    || desc.equalsIgnoreCase(context.getString(R.string.volcanic_ash))
                    || desc.equalsIgnoreCase(context.getString(R.string.dust_storm))
                    || desc.equalsIgnoreCase(context.getString(R.string.sand_storm))) {
                // All dust, sand, haze and ash descriptions share one icon.
                return R.mipmap.iclockweather_w17;
            }
        }
        // 未知或空的天气描述使用多云图标
        return R.mipmap.iclockweather_w2;
    }
}
