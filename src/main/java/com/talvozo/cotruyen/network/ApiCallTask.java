package com.talvozo.cotruyen.network;

import a.a.a.b_2;

import android.app.Activity;
import android.os.AsyncTask;

import b.aa;
import b.ad;
import b.t;

import com.talvozo.cotruyen.R;
import com.talvozo.cotruyen.settings.AppUtils;

import d.k;

import java.io.IOException;

public final class ApiCallTask extends AsyncTask<Void, Void, k<ad>> {

    private Activity activity;
    private boolean showProgress;
    private d.b_2<ad> apiCall;
    private ApiCallback callback;

    public ApiCallTask(Activity activity, d.b_2<ad> apiCall, boolean showProgress, ApiCallback callback) {
        super();
        b_2.b(activity, "activity");
        b_2.b(apiCall, "apiCall");
        this.activity = activity;
        this.apiCall = apiCall;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    protected k<ad> executeRequest(Void... voids) {
        b_2.b(voids, "voids");
        k responseBodyResponse = null;
        try {
            d.b_2<ad> localCall = this.apiCall;
            return localCall != null ? (k<ad>) localCall.a() : responseBodyResponse;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void handleResponse(k<ad> responseBodyResponse) {
        super.onPostExecute(responseBodyResponse);
        if (responseBodyResponse != null) {
            AppUtils.INSTANCE.logTagged("applog", "responseBodyResponse : " + responseBodyResponse.a());
            try {
                if (responseBodyResponse.c()) {
                    if (this.callback != null) {
                        if (responseBodyResponse.d() == null) {
                            d.b_2<ad> call = this.apiCall;
                            if (call != null) {
                                aa request = call.c();
                                if (request != null) {
                                    t url = request.a();
                                    if (url != null) {
                                        String urlString = url.toString();
                                        if (urlString != null) {
                                            ApiCallback listener = this.callback;
                                            if (listener != null) {
                                                String requestUrl = urlString;
                                                b_2.a((Object) requestUrl, "it");
                                                String errorMessage = activity != null ? activity.getString(R.string.title_load_data_error) : null;
                                                b_2.a((Object) errorMessage, "activity?.getString(R.st…ng.title_load_data_error)");
                                                listener.onError(requestUrl, errorMessage, responseBodyResponse.a());
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ad body = responseBodyResponse.d();
                            if (body != null) {
                                String bodyString = body.e();
                                if (bodyString != null) {
                                    String responseText = bodyString;
                                    ApiCallback listener = this.callback;
                                    if (listener != null) {
                                        d.b_2<ad> call = this.apiCall;
                                        t requestUrl;
                                        if (call != null) {
                                            aa request = call.c();
                                            requestUrl = request != null ? (t) request.a() : null;
                                        } else {
                                            requestUrl = null;
                                        }

                                        listener.onSuccess(String.valueOf(requestUrl), responseText);
                                    }
                                }
                            }
                        }
                    }
                } else if (this.callback != null) {
                    d.b_2<ad> call = this.apiCall;
                    if (call != null) {
                        aa request = call.c();
                        if (request != null) {
                            t url = request.a();
                            if (url != null) {
                                String urlString = url.toString();
                                if (urlString != null) {
                                    String requestUrl = urlString;
                                    ApiCallback listener = this.callback;
                                    if (listener != null) {
                                        b_2.a((Object) requestUrl, "it");
                                        String errorMessage = responseBodyResponse.b();
                                        b_2.a((Object) errorMessage, "responseBodyResponse?.message()");
                                        listener.onError(requestUrl, errorMessage, responseBodyResponse.a());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (this.callback != null) {
                    d.b_2<ad> call = this.apiCall;
                    if (call != null) {
                        aa request = call.c();
                        if (request != null) {
                            t url = request.a();
                            if (url != null) {
                                String urlString = url.toString();
                                if (urlString != null) {
                                    String requestUrl = urlString;
                                    ApiCallback listener = this.callback;
                                    if (listener != null) {
                                        b_2.a((Object) requestUrl, "it");
                                        String errorMessage = e.getMessage();
                                        if (errorMessage == null) {
                                            b_2.a();
                                        }

                                        listener.onError(requestUrl, errorMessage, responseBodyResponse.a());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (this.callback != null) {
            d.b_2<ad> call = this.apiCall;
            if (call != null) {
                aa request = call.c();
                if (request != null) {
                    t url = request.a();
                    if (url != null) {
                        String urlString = url.toString();
                        if (urlString != null) {
                            String requestUrl = urlString;
                            ApiCallback listener = this.callback;
                            if (listener != null) {
                                b_2.a((Object) requestUrl, "it");
                                String errorMessage = activity != null ? activity.getString(R.string.message_connection_fail) : null;
                                b_2.a((Object) errorMessage, "activity?.getString(R.st….message_connection_fail)");
                                listener.onError(requestUrl, errorMessage, -1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public k<ad> doInBackground(Void... voids) {
        return executeRequest(voids);
    }

    @Override
    public void onPostExecute(k<ad> responseBodyResponse) {
        handleResponse(responseBodyResponse);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.showProgress && this.callback != null) {
            d.b_2<ad> call = this.apiCall;
            if (call != null) {
                aa request = call.c();
                if (request != null) {
                    t url = request.a();
                    if (url != null) {
                        String urlString = url.toString();
                        if (urlString != null) {
                            String requestUrl = urlString;
                            ApiCallback listener = this.callback;
                            if (listener != null) {
                                b_2.a((Object) requestUrl, "it");
                                listener.onStart(requestUrl);
                            }
                        }
                    }
                }
            }
        }

    }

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
