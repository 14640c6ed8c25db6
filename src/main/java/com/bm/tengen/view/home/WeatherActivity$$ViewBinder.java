/*
 * Connects WeatherActivity's view fields to the views of an inflated layout and detaches them
 * again. bind walks a fixed list of resource ids: for each one it finds the view in source through
 * the Finder, casts it to the field's type and stores it on the target. For the back arrow it also
 * installs a click listener that calls onClickBack. unbind sets the same 22 fields to null, so
 * bind, unbind and the @Bind fields of WeatherActivity must list the same members.
 */
package com.bm.tengen.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

/**
 * T is bounded by WeatherActivity, so the package-visible fields of that Activity, or of a
 * subclass, can be assigned directly.
 */
public class WeatherActivity$$ViewBinder<T extends com.bm.tengen.view.home.WeatherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for the ids, such as the Activity or a root view.
   * Each quoted string only names the member in the Finder's error when an id is missing or its
   * view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so the listener below must be set while view still
    // holds the back arrow, before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // The description names both the field and the method, because this one view feeds both of
    // them.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener filters out clicks that follow each other very quickly, so a fast
    // double tap does not call onClickBack twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The listener captures target, which is why the parameter is final, and calls back into
          // it; the clicked view p0 is ignored.
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature'");
    target.tvTemperature = finder.castView(view, R.id.tv_temperature, "field 'tvTemperature'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tv_weather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tv_winddirect, "field 'tvWinddirect'");
    target.tvWinddirect = finder.castView(view, R.id.tv_winddirect, "field 'tvWinddirect'");
    view = finder.findRequiredView(source, R.id.tv_windlevel, "field 'tvWindlevel'");
    target.tvWindlevel = finder.castView(view, R.id.tv_windlevel, "field 'tvWindlevel'");
    view = finder.findRequiredView(source, R.id.tv_pressure, "field 'tvPressure'");
    target.tvPressure = finder.castView(view, R.id.tv_pressure, "field 'tvPressure'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tvHumidity'");
    target.tvHumidity = finder.castView(view, R.id.tv_humidity, "field 'tvHumidity'");
    view = finder.findRequiredView(source, R.id.tv_bottom_time1, "field 'tvBottomTime1'");
    target.tvBottomTime1 = finder.castView(view, R.id.tv_bottom_time1, "field 'tvBottomTime1'");
    view = finder.findRequiredView(source, R.id.tv_bottom_forecast1, "field 'tvBottomForecast1'");
    target.tvBottomForecast1 = finder.castView(view, R.id.tv_bottom_forecast1, "field 'tvBottomForecast1'");
    view = finder.findRequiredView(source, R.id.iv_bottom_icon1, "field 'ivBottomIcon1'");
    target.ivBottomIcon1 = finder.castView(view, R.id.iv_bottom_icon1, "field 'ivBottomIcon1'");
    view = finder.findRequiredView(source, R.id.tv_bottom_time2, "field 'tvBottomTime2'");
    target.tvBottomTime2 = finder.castView(view, R.id.tv_bottom_time2, "field 'tvBottomTime2'");
    view = finder.findRequiredView(source, R.id.tv_bottom_forecast2, "field 'tvBottomForecast2'");
    target.tvBottomForecast2 = finder.castView(view, R.id.tv_bottom_forecast2, "field 'tvBottomForecast2'");
    view = finder.findRequiredView(source, R.id.iv_bottom_icon2, "field 'ivBottomIcon2'");
    target.ivBottomIcon2 = finder.castView(view, R.id.iv_bottom_icon2, "field 'ivBottomIcon2'");
    view = finder.findRequiredView(source, R.id.tv_bottom_time3, "field 'tvBottomTime3'");
    target.tvBottomTime3 = finder.castView(view, R.id.tv_bottom_time3, "field 'tvBottomTime3'");
    view = finder.findRequiredView(source, R.id.tv_bottom_forecast3, "field 'tvBottomForecast3'");
    target.tvBottomForecast3 = finder.castView(view, R.id.tv_bottom_forecast3, "field 'tvBottomForecast3'");
    view = finder.findRequiredView(source, R.id.iv_bottom_icon3, "field 'ivBottomIcon3'");
    target.ivBottomIcon3 = finder.castView(view, R.id.iv_bottom_icon3, "field 'ivBottomIcon3'");
    view = finder.findRequiredView(source, R.id.tv_feel_temperature, "field 'tvFeelTemperature'");
    target.tvFeelTemperature = finder.castView(view, R.id.tv_feel_temperature, "field 'tvFeelTemperature'");
    view = finder.findRequiredView(source, R.id.tv_fish_status, "field 'tvFishStatus'");
    target.tvFishStatus = finder.castView(view, R.id.tv_fish_status, "field 'tvFishStatus'");
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'tvPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_sun, "field 'tvSun'");
    target.tvSun = finder.castView(view, R.id.tv_sun, "field 'tvSun'");
    // This container is where WeatherActivity adds and removes its weather effect views at run
    // time.
    view = finder.findRequiredView(source, R.id.rl_weather_bg, "field 'rlBackgroundView'");
    target.rlBackgroundView = finder.castView(view, R.id.rl_weather_bg, "field 'rlBackgroundView'");
  }

  /**
   * Clears every field set in bind, so the target no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvCity = null;
    target.ivBack = null;
    target.tvTemperature = null;
    target.tvWeather = null;
    target.tvWinddirect = null;
    target.tvWindlevel = null;
    target.tvPressure = null;
    target.tvHumidity = null;
    target.tvBottomTime1 = null;
    target.tvBottomForecast1 = null;
    target.ivBottomIcon1 = null;
    target.tvBottomTime2 = null;
    target.tvBottomForecast2 = null;
    target.ivBottomIcon2 = null;
    target.tvBottomTime3 = null;
    target.tvBottomForecast3 = null;
    target.ivBottomIcon3 = null;
    target.tvFeelTemperature = null;
    target.tvFishStatus = null;
    target.tvPublishTime = null;
    target.tvSun = null;
    target.rlBackgroundView = null;
  }
}
