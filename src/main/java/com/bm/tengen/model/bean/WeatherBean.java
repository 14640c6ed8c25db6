/*
 * Holds a weather response as plain serializable fields: a city record, the current conditions and
 * a list of forecast days. The current-conditions and forecast classes add small formatting
 * helpers that the display can call directly. One maps the integer wind level to a wind-strength
 * label, one cuts the clock times out of the sunrise and sunset strings, and one joins the night
 * and day temperatures into a range.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;
import java.util.List;

public class WeatherBean implements Serializable {

    public City city;

    public RealTimeWeather condition;

    public List<FutureWeather> forecast;

    /**
     * The nested classes are non-static inner classes, so each instance belongs to an enclosing
     * WeatherBean instance.
     */
    public class City implements Serializable {
/**城市ID*/
        public String cityId;
        /**中国*/
        public String counname;
        /**城市名字*/
        public String name;
        /**省*/
        public String pname;
/**时区*/
        public String timezone;

    }

    public class RealTimeWeather implements Serializable {

        /** 更新时间*/
        public String updatetime;

        /**体感温度*/
        public String realFeel;

        /***实时温度（℃）*/
        public String temp;

        /**天气现象ID*/
        public String conditionId;

        /**天气现象名称*/
        public String condition;


        /**气象要素图标id*/
        public String icon;

        /**紫外线指数*/
        public String uvi;

        /**湿度*/
        public String humidity;

        /**风向*/
        public String windDir;

        /**风力*/
        public int windLevel;

        /**风速*/
        public String windSpeed;

        /**气压*/
        public String pressure;

        /**日出时间*/
        public String sunRise;
        /**日落时间*/
        public String sunSet;

        /**天气提示*/
        public String tips;

        /**
         * Maps the level to a label band by band: 0, 1–2, 3–4, 5–6, 7–8, 9–10, 11, 12, 13–15, then
         * 16 and above. For example, level 4 falls in the 3–4 band. A negative level matches no
         * branch and reaches the final return, so it gets the same label as 16 and above.
         */
        public String getWindLevel() {
            if (windLevel == 0) {
                return "无风";
            } else if (windLevel > 0 && windLevel <= 2) {
                return "轻风";
            } else if (windLevel >= 3 && windLevel <= 4) {
                return "微风";
            } else if (windLevel >= 5 && windLevel <= 6) {
                return "强风";
            } else if (windLevel >= 7 && windLevel <= 8) {
                return "大风";
            } else if (windLevel >= 9 && windLevel <= 10) {
                return "狂风";
            } else if (windLevel == 11) {
                return "暴风";
            } else if (windLevel == 12) {
                return "台风";
            } else if (windLevel == 13 || windLevel == 14 || windLevel == 15) {
                return "强台风";
            } else if (windLevel >= 16) {
                return "超强台风";
            }
            return "超强台风";
        }

        public String getSunStatus() {
            // Only sunRise is checked for null. When sunRise is present, sunSet is also expected
            // to be present.
            if (sunRise == null) {
                return "";
            } else {
                // Takes characters 11 to 15 of each string, so both values must be at least 16
                // characters long with the clock time in that position. For example, a value
                // shaped like "YYYY-MM-DD 06:12:00" gives "06:12", and the result reads "06:12 /
                // 18:40".
                return sunRise.substring(11, 16) + " / " + sunSet.substring(11, 16);
            }
        }

    }

    public class FutureWeather implements Serializable {

        public String conditionDay;

/**最高气温*/

        public String tempDay;
/**最低气温*/

        public String tempNight;
        /**预测日期*/
        public String predictDate;

        public String getTemp() {
            // Joins the two strings without conversion, night value first. For example, tempNight
            // "3" and tempDay "12" give "3 ~ 12℃".
            return tempNight + " ~ " + tempDay + "℃";
        }
    }

}
