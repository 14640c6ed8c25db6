/*
 * Keeps one process-wide list of base URLs, each paired with a Retrofit built on first use, and
 * hands out API services by list index. All Retrofits share a single OkHttpClient. That client
 * logs full request and response bodies only if Configuration enabled logging before it was built.
 */
package com.calmeto.api;

import com.calmeto.common.Configuration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services per base URL; the index of a base URL is its position in add() order.
 */
public class ApiFactory {

    private static final ApiFactory FACTORY = new ApiFactory();

    private final List<String> baseUrls = new ArrayList<>();
    private final List<Retrofit> retrofits = new ArrayList<>();
    private OkHttpClient client;

    public static ApiFactory getFactory() {
        return FACTORY;
    }

    public synchronized ApiFactory add(String baseUrl) {
        baseUrls.add(baseUrl);
        // A null placeholder keeps retrofits the same length as baseUrls, so index i addresses
        // both; e.g. add(a).add(b) makes b index 1.
        retrofits.add(null);
        return this;
    }

    public synchronized <T> T create(int index, Class<T> api) {
        // An index never passed to add throws from List.get.
        Retrofit retrofit = retrofits.get(index);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrls.get(index))
                    .client(getClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.set(index, retrofit);
        }
        return retrofit.create(api);
    }

    private OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Read only when the client is first built; enabling logging later has no effect.
            if (Configuration.isLoggingNetworkParams()) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            client = builder.build();
        }
        return client;
    }
}
