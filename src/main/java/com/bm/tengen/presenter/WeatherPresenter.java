/*
 * Loads the 15-day forecast and the fishing index for the weather view and formats dates for
 * display. The weather API is obtained when the view attaches. Each request is composed with the
 * presenter's lifecycle binding and passes its result to the view only when there is something to
 * show. The date helpers parse server date strings and turn them into relative labels such as 今天,
 * or into a weekday or a month and day.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.WeatherApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.WeatherBean;
import com.bm.tengen.view.interfaces.WeatherView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Forecast and fishing index for the weather page, plus the date helpers it displays with.
 */
public class WeatherPresenter extends BasePresenter<WeatherView> {
    /**
     * Sent as the token field with every weather request.
     */
    private static final String KEY = "YOUR_WEATHER_API_KEY";
    private static final String FISHING_INDEX = "钓鱼指数";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Set only in onViewAttach, so the fetch methods must not be called before the view is
     * attached.
     */
    private WeatherApi weatherApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        weatherApi = getApi(1, WeatherApi.class);
    }

    /**
     * A response whose data is null is dropped silently, and the view keeps what it last showed.
     */
    public void getFutureWeather(double lat, double lon) {
        weatherApi.getFutureWeather(lat, lon, KEY)
                .compose(new ResponseTransformer<BaseData<WeatherBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<WeatherBean>>(view) {
                    @Override
                    public void success(BaseData<WeatherBean> weatherBeanBaseData) {
                        if (weatherBeanBaseData.data != null) {
                            view.reloadFutureWeather(weatherBeanBaseData.data);
                        }
                    }
                });
    }

    /**
     * Reads the "钓鱼指数" status of today (or of the first day given) from data.liveIndex.
     */
    public void getWeatherIndex(double lat, double lon) {
        weatherApi.getWeatherIndex(lat, lon, KEY)
                .compose(new ResponseTransformer<BaseData<JsonObject>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<JsonObject>>(view) {
                    @Override
                    public void success(BaseData<JsonObject> indexData) {
                        String status = findFishingIndex(indexData.data);
                        if (status != null) {
                            view.reloadFishStatus(status);
                        }
                    }
                });
    }

    /**
     * Returns null, and the view is left unchanged, when the liveIndex object, the chosen day's
     * array or the fishing entry is missing.
     */
    private String findFishingIndex(JsonObject data) {
        if (data == null || !data.has("liveIndex") || !data.get("liveIndex").isJsonObject()) {
            return null;
        }
        JsonObject liveIndex = data.getAsJsonObject("liveIndex");
        // The key is today's local date. For example, the 5th of March gives "YYYY-03-05" with the
        // current year.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonElement day = liveIndex.get(today);
        // When there is no entry for today, the first day in the object's iteration order is used
        // instead.
        if (day == null) {
            for (Map.Entry<String, JsonElement> entry : liveIndex.entrySet()) {
                day = entry.getValue();
                break;
            }
        }
        if (day == null || !day.isJsonArray()) {
            return null;
        }
        JsonArray items = day.getAsJsonArray();
        for (JsonElement item : items) {
            JsonObject index = item.getAsJsonObject();
            // Entries without a name or status are skipped, and the first entry named 钓鱼指数 wins.
            if (index.has("name") && FISHING_INDEX.equals(index.get("name").getAsString()) && index.has("status")) {
                return index.get("status").getAsString();
            }
        }
        return null;
    }

    /**
     * null when text does not match pattern.
     */
    public Date stringToDate(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 昨天 / 今天 / 明天 / 后天 for nearby days; otherwise the weekday ("周三") when showWeek, else
     * the date ("MM月dd日").
     */
    public String getFriendlyDateString(Date date, boolean showWeek) {
        // A null date, for example from a failed stringToDate, shows as an empty string.
        if (date == null) {
            return "";
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar today = Calendar.getInstance();
        long dayMillis = 24L * 60 * 60 * 1000;
        // Both days are moved to midnight before subtracting, and the result is rounded rather
        // than truncated, so a day made 23 or 25 hours long by a clock change still counts as one.
        // For example, noon tomorrow against 9pm today gives exactly 1, which is 明天.
        long days = Math.round((startOfDay(target) - startOfDay(today)) / (double) dayMillis);
        if (days == -1) {
            return "昨天";
        } else if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        if (showWeek) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the -1. For example, a
            // Saturday three days ahead gives 7 − 1 = 6, which is 周六.
            return WEEK[target.get(Calendar.DAY_OF_WEEK) - 1];
        }
        // Dates further off than the four named days show as month and day without the year, for
        // example 03月05日.
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
    }

    /**
     * Works on a clone, so the caller's Calendar keeps its time of day.
     */
    private long startOfDay(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
