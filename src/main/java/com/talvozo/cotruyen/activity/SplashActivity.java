/*
 * Shows a splash image while ad settings are fetched, then moves on to the character screen.
 * onCreate starts the ads request and resets several counters in AppPreferences. The request's
 * success and error callbacks both end in openNextScreen. After a 1.2 second delay it starts
 * ChonViActivity, forwarding a non-empty auto_id extra, and finishes the splash.
 */
package com.talvozo.cotruyen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvozo.cotruyen.BaseActivity;
import com.talvozo.cotruyen.MyAppication;
import com.talvozo.cotruyen.R;
import com.talvozo.cotruyen.model.AdsModel;
import com.talvozo.cotruyen.network.ApiClient;
import com.talvozo.cotruyen.settings.AppPreferences;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity {

    @Override
    public void onDataReceived(String url, String data) {
        super.onDataReceived(url, data);
        // Parsing failures are swallowed so the splash still advances. If fromJson throws, the raw
        // response is not saved either, because putString comes after it in the same try.
        try {
            MyAppication app = MyAppication.Companion.getInstance();
            if (app != null) {
                app.setAdsModel(new Gson().fromJson(data, AdsModel.class));
            }

            // The raw JSON is saved even when there is no application instance to hold the parsed
            // model.
            AppPreferences.INSTANCE.putString(this, AppPreferences.INSTANCE.getSaveAdsKey(), data);
        } catch (Exception exception) {
        }

        openNextScreen();
    }

    /**
     * A failed ads request still leads on to the next screen.
     */
    @Override
    public void onLoadError(String url, String errorMessage, int errorCode) {
        super.onLoadError(url, errorMessage, errorCode);
        openNextScreen();
    }

    /**
     * Same per-id memoizing lookup as in ChonViActivity; a null result is looked up again on the
     * next call.
     */
    @Override
    public View findCachedView(int i) {

        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View v = viewCache.get(i);
        if (v == null) {
            v = findViewById(i);
            viewCache.put(i, v);
        }
        return v;
    }

    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Glide.with((FragmentActivity) this).load(Integer.valueOf(R.drawable.ic_splash)).into((ImageView) findCachedView(R.id.imvSplash));
        // The request is issued before the preference writes below; its result arrives later
        // through onDataReceived or onLoadError.
        callApi(getApiService().fetchAds(ApiClient.INSTANCE.getAdsUrl()),false);
        AppPreferences preferences = AppPreferences.INSTANCE;
        Context context = this;
        String key = AppPreferences.INSTANCE.getCheckRateCountKey();
        // getInt returns 0 for a missing key, so an unset (or stored 0) value becomes 2; any other
        // stored value is kept.
        if (preferences.getInt(context, key) == 0) {
            preferences.putInt(context, key, 2);
        }

        // The ads counter and the full-ads flag are reset to 0 on every splash launch.
        key = AppPreferences.INSTANCE.getAdsCountKey();
        preferences.putInt(context, key, 0);
        key = AppPreferences.INSTANCE.getCheckAdsFullKey();
        preferences.putInt(context, key, 0);
    }

    /**
     * Each call posts its own delayed runnable; both request callbacks lead here.
     */
    public final void openNextScreen() {
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                Intent nextIntent = new Intent((Context) SplashActivity.this, ChonViActivity.class);
                Intent intent = SplashActivity.this.getIntent();
                Object autoId;
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        autoId = bundle.get("auto_id");
                    } else {
                        autoId = null;
                    }
                } else {
                    autoId = null;
                }

                // Pass a non-empty auto_id extra on to the next screen.
                if (autoId != null) {
                    boolean autoIdEmpty;
                    // Same labeled-block test as in ChonViActivity: only a non-empty String value
                    // clears the flag.
                    checkAutoId:
                    {
                        Intent currentIntent = SplashActivity.this.getIntent();
                        Object autoIdString;
                        if (currentIntent != null) {
                            Bundle bundle = currentIntent.getExtras();
                            if (bundle != null) {
                                autoIdString = bundle.getString("auto_id");
                                CharSequence autoIdText = (CharSequence) autoIdString;
                                if (autoIdText != null && autoIdText.length() != 0) {
                                    autoIdEmpty = false;
                                    break checkAutoId;
                                }
                            }
                        }

                        autoIdEmpty = true;
                    }

                    if (!autoIdEmpty) {
                        Intent currentIntent = SplashActivity.this.getIntent();
                        nextIntent.putExtra("auto_id", currentIntent != null ? currentIntent.getExtras() != null ? currentIntent.getExtras().getString("auto_id") : null : null);
                    }
                }

                SplashActivity.this.startActivity(nextIntent);
                // The splash is finished so it is not left in the back stack under the character
                // screen.
                SplashActivity.this.finish();
                SplashActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        }), 1200L);
    }
}
