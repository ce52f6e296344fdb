/*
 * One shared, stateless instance that offers a connectivity check and two debug-log wrappers, one
 * with a fixed tag and one with the caller's tag.
 */
package com.talvozo.cotruyen.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Network check and logging shared by the screens and ApiCallTask.
 */
public final class AppUtils {

    private static final String TAG = "cotruyen";

    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }

    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a lack of active network both give false rather than an exception.
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    public final void logMessage(String message) {
        Log.d(TAG, message);
    }

    public final void logTagged(String tag, String message) {
        Log.d(tag, message);
    }
}
