package com.bm.tengen.model.api;

import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.WeatherBean;
import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 墨迹天气接口（基础地址索引 1，路径相对于 .../whapi/json/aliweather/）。成功时 rc.c == 0。
 */
public interface WeatherApi {

    /**
     * 实况天气：data.city、data.condition
     */
    @FormUrlEncoded
    @POST("condition")
    Observable<BaseData<WeatherBean>> getRealTimeWeather(@Field("lat") double lat,
                                                         @Field("lon") double lon,
                                                         @Field("token") String token);

    /**
     * 15 天预报：data.city、data.forecast（第 0 条为昨天）
     */
    @FormUrlEncoded
    @POST("forecast15days")
    Observable<BaseData<WeatherBean>> getFutureWeather(@Field("lat") double lat,
                                                       @Field("lon") double lon,
                                                       @Field("token") String token);

    /**
     * 生活指数：data.liveIndex 为 {"yyyy-MM-dd":[{name, status, level, desc, day, code}]}，钓鱼指数 name 为 "钓鱼指数"
     */
    @FormUrlEncoded
    @POST("index")
    Observable<BaseData<JsonObject>> getWeatherIndex(@Field("lat") double lat,
                                                     @Field("lon") double lon,
                                                     @Field("token") String token);
}
