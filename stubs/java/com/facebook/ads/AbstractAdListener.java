/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members the
 * app calls, under the names it calls them. It shows no ads.
 */
package com.facebook.ads;

public abstract class AbstractAdListener {

    /** Loaded. */
    public void a(Ad ad) {
    }
}
