package com.calmeto.views.cityselect;

/**
 * An entry of {@link SelectCityView}; getEnName() (pinyin, may be null) gives its index letter.
 */
public interface City {
    long getId();

    String getCityName();

    String getEnName();
}
