package com.talvozo.cotruyen.network;

import b.ad;

import d.b.f;
import d.b.x;

public interface AdsService {

    @f
    d.b_2<ad> fetchAds(@x String url);
}
