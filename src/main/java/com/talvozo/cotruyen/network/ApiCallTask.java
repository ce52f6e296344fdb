/*
 * Runs one prepared Retrofit call synchronously on an AsyncTask worker thread and reports the
 * outcome through ApiCallback on the main thread. onPreExecute sends onStart only when
 * showProgress is true. doInBackground delegates to executeRequest, which turns an IOException
 * into null. onPostExecute delegates to handleResponse, which reads the body as text and chooses
 * onSuccess or onError. Each callback receives the request URL taken from apiCall.request(). A
 * Retrofit Call and an AsyncTask can each run only once, so every request needs a new task with a
 * fresh Call.
 */
package com.talvozo.cotruyen.network;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.AsyncTask;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;

import com.talvozo.cotruyen.R;
import com.talvozo.cotruyen.settings.AppUtils;

import retrofit2.Response;

import java.io.IOException;

public final class ApiCallTask extends AsyncTask<Void, Void, Response<ResponseBody>> {

    /**
     * Used only to load error texts from string resources.
     */
    private Activity activity;
    /**
     * Controls only whether onStart is sent; onSuccess and onError are sent either way.
     */
    private boolean showProgress;
    private retrofit2.Call<ResponseBody> apiCall;
    /**
     * May be null; the request still runs, but nothing is reported.
     */
    private ApiCallback callback;

    /**
     * activity and apiCall must be non-null or Intrinsics throws; callback is optional.
     */
    public ApiCallTask(Activity activity, retrofit2.Call<ResponseBody> apiCall, boolean showProgress, ApiCallback callback) {
        super();
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(apiCall, "apiCall");
        this.activity = activity;
        this.apiCall = apiCall;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    /**
     * Runs on the worker thread. A connect or read failure surfaces as IOException and becomes
     * null, which handleResponse reports as a connection failure. Unchecked exceptions are not
     * caught here.
     */
    protected Response<ResponseBody> executeRequest(Void... voids) {
        Intrinsics.checkParameterIsNotNull(voids, "voids");
        try {
            return this.apiCall != null ? this.apiCall.execute() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void handleResponse(Response<ResponseBody> responseBodyResponse) {
        super.onPostExecute(responseBodyResponse);
        if (responseBodyResponse != null) {
            // Logs the status code before any branching, so every received response is logged,
            // including failures.
            AppUtils.INSTANCE.logTagged("applog", "responseBodyResponse : " + responseBodyResponse.code());
            try {
                // isSuccessful holds for codes 200 to 299; any other code goes to the else-if
                // branch below.
                if (responseBodyResponse.isSuccessful()) {
                    if (this.callback != null) {
                        // A 2xx reply with no body still counts as an error. Example: Retrofit
                        // leaves the body of a 204 reply null, so the callback gets onError with
                        // the load-error text and code 204.
                        if (responseBodyResponse.body() == null) {
                            retrofit2.Call<ResponseBody> call = this.apiCall;
                            if (call != null) {
                                Request request = call.request();
                                if (request != null) {
                                    HttpUrl url = request.url();
                                    if (url != null) {
                                        String urlString = url.toString();
                                        if (urlString != null) {
                                            ApiCallback listener = this.callback;
                                            if (listener != null) {
                                                String requestUrl = urlString;
                                                Intrinsics.checkExpressionValueIsNotNull(requestUrl, "it");
                                                String errorMessage = activity != null ? activity.getString(R.string.title_load_data_error) : null;
                                                Intrinsics.checkExpressionValueIsNotNull(errorMessage, "activity?.getString(R.st…ng.title_load_data_error)");
                                                listener.onError(requestUrl, errorMessage, responseBodyResponse.code());
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ResponseBody body = responseBodyResponse.body();
                            if (body != null) {
                                // string() reads the whole body into memory and closes it, so it
                                // can be read only once. A read failure throws IOException, which
                                // the catch below handles.
                                String bodyString = body.string();
                                if (bodyString != null) {
                                    String responseText = bodyString;
                                    ApiCallback listener = this.callback;
                                    if (listener != null) {
                                        retrofit2.Call<ResponseBody> call = this.apiCall;
                                        HttpUrl requestUrl;
                                        if (call != null) {
                                            Request request = call.request();
                                            requestUrl = request != null ? request.url() : null;
                                        } else {
                                            requestUrl = null;
                                        }

                                        // String.valueOf turns a missing URL into the text "null";
                                        // the error paths instead skip the callback when no URL is
                                        // available.
                                        listener.onSuccess(String.valueOf(requestUrl), responseText);
                                    }
                                }
                            }
                        }
                    }
                } else if (this.callback != null) {
                    // A non-2xx reply is reported with its HTTP reason phrase and code, for
                    // example 404 with "Not Found".
                    retrofit2.Call<ResponseBody> call = this.apiCall;
                    if (call != null) {
                        Request request = call.request();
                        if (request != null) {
                            HttpUrl url = request.url();
                            if (url != null) {
                                String urlString = url.toString();
                                if (urlString != null) {
                                    String requestUrl = urlString;
                                    ApiCallback listener = this.callback;
                                    if (listener != null) {
                                        Intrinsics.checkExpressionValueIsNotNull(requestUrl, "it");
                                        String errorMessage = responseBodyResponse.message();
                                        Intrinsics.checkExpressionValueIsNotNull(errorMessage, "responseBodyResponse?.message()");
                                        listener.onError(requestUrl, errorMessage, responseBodyResponse.code());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // Reached when reading a successful body fails. The exception message is used, or
                // the load-error text when it has none, together with the response's 2xx code.
                e.printStackTrace();
                if (this.callback != null) {
                    retrofit2.Call<ResponseBody> call = this.apiCall;
                    if (call != null) {
                        Request request = call.request();
                        if (request != null) {
                            HttpUrl url = request.url();
                            if (url != null) {
                                String urlString = url.toString();
                                if (urlString != null) {
                                    String requestUrl = urlString;
                                    ApiCallback listener = this.callback;
                                    if (listener != null) {
                                        Intrinsics.checkExpressionValueIsNotNull(requestUrl, "it");
                                        String errorMessage = e.getMessage();
                                        if (errorMessage == null) {
                                            errorMessage = activity.getString(R.string.title_load_data_error);
                                        }

                                        listener.onError(requestUrl, errorMessage, responseBodyResponse.code());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (this.callback != null) {
            // A null response means executeRequest failed or apiCall was null. It is reported with
            // the connection-fail text and status -1, which no HTTP reply uses, so callers can
            // tell it apart from server errors.
            retrofit2.Call<ResponseBody> call = this.apiCall;
            if (call != null) {
                Request request = call.request();
                if (request != null) {
                    HttpUrl url = request.url();
                    if (url != null) {
                        String urlString = url.toString();
                        if (urlString != null) {
                            String requestUrl = urlString;
                            ApiCallback listener = this.callback;
                            if (listener != null) {
                                Intrinsics.checkExpressionValueIsNotNull(requestUrl, "it");
                                String errorMessage = activity != null ? activity.getString(R.string.message_connection_fail) : null;
                                Intrinsics.checkExpressionValueIsNotNull(errorMessage, "activity?.getString(R.st….message_connection_fail)");
                                listener.onError(requestUrl, errorMessage, -1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Response<ResponseBody> doInBackground(Void... voids) {
        return executeRequest(voids);
    }

    @Override
    public void onPostExecute(Response<ResponseBody> responseBodyResponse) {
        handleResponse(responseBodyResponse);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so onStart always comes before the result
        // callback.
        super.onPreExecute();
        if (this.showProgress && this.callback != null) {
            retrofit2.Call<ResponseBody> call = this.apiCall;
            if (call != null) {
                Request request = call.request();
                if (request != null) {
                    HttpUrl url = request.url();
                    if (url != null) {
                        String urlString = url.toString();
                        if (urlString != null) {
                            String requestUrl = urlString;
                            ApiCallback listener = this.callback;
                            if (listener != null) {
                                Intrinsics.checkExpressionValueIsNotNull(requestUrl, "it");
                                listener.onStart(requestUrl);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * For each task, at most one of onSuccess or onError is called; no callback is made while the
     * call has no request URL.
     */
    public interface ApiCallback {
        /**
         * Function called when api is started
         */
        void onStart(String url);

        /**
         * Function called when response is successful
         */
        void onSuccess(String url, String response);

        /**
         * Function called when response is failed or can't connect API
         */
        void onError(String url, String message, int statusCode);
    }

}
