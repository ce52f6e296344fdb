/*
 * Lazily builds one shared Retrofit instance with a Gson converter and an OkHttpClient that has
 * 60-second connect, read and write timeouts, rooted at a path under BASE_URL. It also exposes
 * adsUrl, built on the same BASE_URL. Static initializers run in textual order and the static
 * block runs last, so httpClient and adsUrl are set before anyone can call getRetrofit.
 */
package com.talvozo.cotruyen.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public final class ApiClient {

    // The backend.url system property points the app at another backend, such as the stand-in in stubs/backend.
    private static final String BASE_URL = System.getProperty("backend.url", "http://backend.example/");
    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * Created on the first getRetrofit call and reused after that.
     */
    private static Retrofit retrofit = null;
    /**
     * Replaced in the static block with a value built from BASE_URL, so the backend.url property
     * applies here as well.
     */
    private static String adsUrl = "http://backend.example/app/ads_xucxac_cl.txt";
    private static OkHttpClient httpClient;

    private ApiClient() {
    }

    public final String getAdsUrl() {
        return adsUrl;
    }

    public final Retrofit getRetrofit() {
        if (retrofit == null) {
            // Relative endpoint paths resolve against this base, which ends in "/" as Retrofit
            // requires. Example: path "x" resolves to BASE_URL followed by
            // "api_ios/app_vegetarian/x".
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL+"api_ios/app_vegetarian/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(httpClient).build();
        }
        Retrofit result = retrofit;
        if (result == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        return result;
    }

    static {
        adsUrl = BASE_URL + "app/ads_xucxac_cl.txt";
        // This single client, with its 60-second timeouts, is shared by the Retrofit instance
        // built in getRetrofit.
        httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build();
    }
}
