/*
 * Declares one Retrofit GET whose full address is supplied per call, returning the raw, unparsed
 * body.
 */
package com.talvozo.cotruyen.network;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AdsService {

    @GET
    retrofit2.Call<ResponseBody> fetchAds(@Url String url);
}
