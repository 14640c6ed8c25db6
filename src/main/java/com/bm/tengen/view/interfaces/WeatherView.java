/*
 * Weather screen callbacks: real-time and future weather beans, plus a fish-status string.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.WeatherBean;
import com.calmeto.base.BaseView;

public interface WeatherView extends BaseView {
    void reloadRealTimeWeather(WeatherBean data);

    void reloadFutureWeather(WeatherBean data);

    void reloadFishStatus(String data);
}
