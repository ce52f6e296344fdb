/*
 * Wraps one private SharedPreferences file that holds the app's counters, the chosen character and
 * the saved ads JSON. Each read or write opens the file by name, and the key getters supply the
 * key strings callers pass in.
 */
package com.talvozo.cotruyen.settings;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

    /**
     * Every accessor opens this same file, so all keys share one namespace.
     */
    private static final String prefsFileName = "talvozo_cl_prefs";

    private static final String adsCountKey = "count_ads";
    private static final String rateCountKey = "count_rate";
    private static final String checkRateCountKey = "count_check_rate";
    private static final String characterKey = "pr_vichon";

    private static final String checkAdsFullKey = "check_ads_full";
    private static final String saveAdsKey = "save_ads";

    public static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
    }

    public final String getAdsCountKey() {
        return adsCountKey;
    }

    public final String getString(Context mContext, String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // A missing key reads as the empty string.
        return preferences.getString(key, "");
    }

    public final void putString(Context mContext, String key, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its success result is discarded.
        preferences.edit().putString(key, value).commit();
    }

    public final void putInt(Context mContext, String key, int value) {
        SharedPreferences preferences = mContext.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    public final int getInt(Context mContext, String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // A missing key reads as 0, so an unset value cannot be told apart from a stored 0.
        // SplashActivity's rate-count seeding and ChonViActivity's default selection both rely on
        // this.
        return preferences.getInt(key, 0);
    }

    public final String getRateCountKey() {
        return AppPreferences.rateCountKey;
    }

    public final String getCheckRateCountKey() {
        return AppPreferences.checkRateCountKey;
    }

    public final String getCharacterKey() {
        return AppPreferences.characterKey;
    }

    public final String getCheckAdsFullKey() {
        return AppPreferences.checkAdsFullKey;
    }

    public final String getSaveAdsKey() {
        return AppPreferences.saveAdsKey;
    }
}
