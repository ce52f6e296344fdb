/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: only the members the app
 * calls, under the names it calls them. It shows no ads.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The banner size. */
    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
