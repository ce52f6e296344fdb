package com.talvozo.cotruyen.network;

import b.x;

import d.d_2;
import d.l;

import java.util.concurrent.TimeUnit;

public final class ApiClient {

    private static final String BASE_URL = "http://backend.example/";
    public static final ApiClient INSTANCE = new ApiClient();
    private static l retrofit = null;
    private static String adsUrl = "http://backend.example/app/ads_xucxac_cl.txt";
    private static x httpClient;

    private ApiClient() {
    }

    public final String getAdsUrl() {
        return adsUrl;
    }

    public final l getRetrofit() {
        if (retrofit == null) {
            retrofit = new l.a_2().a(BASE_URL+"api_ios/app_vegetarian/").a((d_2.a_2) d.a.a.a_2.a()).a(httpClient).a();
        }
        l result = retrofit;
        if (result == null) {
            a.a.a.b_2.a();
        }
        return result;
    }

    static {
        adsUrl = BASE_URL + "app/ads_xucxac_cl.txt";
        httpClient = new x()
                .y()
                .a(60L, TimeUnit.SECONDS)
                .b(60L, TimeUnit.SECONDS)
                .c(60L, TimeUnit.SECONDS)
                .a();
    }
}
