package com.dalvitor.common.net.http;

import android.content.Context;

import com.dalvitor.common.net.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService of each server. The base URLs are settings: the start and the tests point
 * them at the local server.
 */
public class HttpFactory {
    /** Article server (sheet-music articles). */
    public static String articleUrl = "http://127.0.0.1:8080/";
    /** Template server (PPT articles and their files). */
    public static String templateUrl = "http://127.0.0.1:8080/";
    /** Video server (playlists and video addresses). */
    public static String videoUrl = "http://127.0.0.1:8080/";

    public static ApiService API_IP_1pwang(Context context) {
        return create(articleUrl);
    }

    public static ApiService API_IP_pptjianli(Context context) {
        return create(templateUrl);
    }

    public static ApiService getAPI_IP_PPT(Context context) {
        return create(videoUrl);
    }

    /**
     * A new Retrofit is built on every call, so changing a URL field only affects services created
     * afterwards.
     */
    private static ApiService create(String baseUrl) {
        // baseUrl must end in '/', or Retrofit throws IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
