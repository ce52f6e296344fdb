/*
 * Base activity that other screens extend to run API calls and receive their results through three
 * overridable hooks: onUrlReceived at start, onDataReceived on success, onLoadError on failure.
 * callApi checks connectivity first; when online it hands the call to ApiCallTask with an
 * ApiCallbackHandler that forwards each callback to these hooks, and when offline it reports an
 * error directly. By default the hooks only log. The activity also caches looked-up views and owns
 * a click sound that exists from onCreate until onDestroy.
 */
package com.talvozo.cotruyen;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;

import com.talvozo.cotruyen.network.AdsService;
import com.talvozo.cotruyen.network.ApiCallTask;
import com.talvozo.cotruyen.network.ApiClient;
import com.talvozo.cotruyen.settings.AppUtils;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private HashMap<Integer, View> viewCache;
    private AdsService apiService = ApiClient.INSTANCE.getRetrofit().create(AdsService.class);
    private MediaPlayer clickSound;

    /**
     * Forwards ApiCallTask callbacks to the enclosing activity's hooks, so subclasses only
     * override onUrlReceived, onDataReceived and onLoadError.
     */
    public final class ApiCallbackHandler implements ApiCallTask.ApiCallback {
        ApiCallbackHandler() {
        }

        @Override
        public void onStart(String url) {
            BaseActivity.this.onUrlReceived(url);
        }

        @Override
        public void onSuccess(String url, String data) {
            // Any exception thrown by a subclass's onDataReceived, such as a parse failure, is
            // turned into an onLoadError call with code -1 and the load-error title instead of
            // propagating.
            try {
                BaseActivity.this.onDataReceived(url, data);
            } catch (Exception e) {
                BaseActivity baseActivity = BaseActivity.this;
                String string = BaseActivity.this.getString(R.string.title_load_data_error);
                baseActivity.onLoadError(url, string, -1);
            }
        }

        @Override
        public void onError(String url, String errorMessage, int errorCode) {
            BaseActivity.this.onLoadError(url, errorMessage, errorCode);
        }
    }

    public final void callApi(retrofit2.Call<ResponseBody> apiCall, boolean showProgress) {
        if (AppUtils.INSTANCE.isNetworkAvailable(this)) {
            // Only this branch hands the call to ApiCallTask; the offline path below never starts
            // it.
            new ApiCallTask(this, apiCall, showProgress, new ApiCallbackHandler()).execute(new Void[0]);
            return;
        }
        // No connection: report the request's url as failed
        String url;
        HttpUrl httpUrl;
        Request request = apiCall.request();
        if (request == null) {
            httpUrl = null;
        } else {
            httpUrl = request.url();
        }
        if (httpUrl != null) {
            url = httpUrl.toString();
        } else {
            url = null;
        }
        // If the call has no request or the request has no url, a NullPointerException is thrown
        // instead of an error being reported.
        if (url == null) {
            throw new NullPointerException();
        }
        String string = getString(R.string.message_connection_fail);
        // The offline case reuses code 404, so an onLoadError override cannot tell it apart from
        // an HTTP 404 by the code alone.
        onLoadError(url, string, 404);
    }

    public void onUrlReceived(String url) {
    }

    public void onDataReceived(String url, String data) {
        AppUtils.INSTANCE.logMessage(getLocalClassName() + " url : " + url);
        AppUtils.INSTANCE.logMessage(getLocalClassName() + " data : " + data);
    }

    public void onLoadError(String url, String errorMessage, int code) {
        AppUtils.INSTANCE.logMessage(getLocalClassName() + " getError url : " + url);
        AppUtils.INSTANCE.logMessage(getLocalClassName() + " getError errorMessage : " + errorMessage);
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int i) {
        // The map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        // A null result is stored too, but get then returns null again, so an id that is absent
        // from the layout is looked up anew on every call.
        view = findViewById(i);
        this.viewCache.put(i, view);
        return view;
    }

    public final AdsService getApiService() {
        return this.apiService;
    }

    /**
     * Returns null before onCreate has run, or if MediaPlayer.create could not build the player.
     */
    public final MediaPlayer getClickSound() {
        return this.clickSound;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.clickSound = MediaPlayer.create(this, R.raw.click);
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null on failure, so the player is released only when it
        // exists.
        if (this.clickSound != null) {
            this.clickSound.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }
}
