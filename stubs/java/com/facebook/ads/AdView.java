/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members the
 * app calls, under the names it calls them. It shows no ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain banner view that keeps its state only, measured as a banner: the given width, 50 dp high. */
public final class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** Load. */
    public void a() {
        loaded = true;
    }

    /** Destroy. */
    public void b() {
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
