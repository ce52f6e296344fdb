/*
 * Checks how each outcome of a request made through BaseActivity.callApi reaches a screen, using a
 * RecordingActivity that logs every callback. setUp runs a local HttpServer on a loopback port,
 * with fixed answers for /ok (200 and a JSON body), /error (500) and /empty (204), and builds the
 * activity. Most tests go through call(), which fetches one path and polls for the first callback.
 * The unreadable-body and no-network cases read the list directly, because their reports arrive on
 * the test thread.
 */
package com.talvozo.cotruyen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talvozo.cotruyen.BaseActivity;
import com.talvozo.cotruyen.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import retrofit2.Response;

/** ApiCallTask's outcomes, as BaseActivity.callApi hands them to a screen. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTaskTest {

    /** A screen that records what reaches it, and can throw while parsing. */
    public static class RecordingActivity extends BaseActivity {
        /**
         * One entry per callback, "data <body>" or "<code> <message>"; the tests compare against
         * these exact strings.
         */
        final List<String> results = new ArrayList<>();
        boolean throwWhileParsing;

        @Override
        public void onDataReceived(String url, String data) {
            if (throwWhileParsing) {
                throw new IllegalStateException("bad data");
            }
            results.add("data " + data);
        }

        @Override
        public void onLoadError(String url, String errorMessage, int code) {
            results.add(code + " " + errorMessage);
        }
    }

    private HttpServer server;
    private String base;
    private RecordingActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ok", exchange -> {
            byte[] body = "{\"type\":1}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/error", exchange -> {
            // A length of -1 sends the status with no body, and the server's reason phrase for 500
            // is the message the error test expects.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.createContext("/empty", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(RecordingActivity.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String call(String path) throws InterruptedException {
        activity.callApi(activity.getApiService().fetchAds(base + path), false);
        long end = System.currentTimeMillis() + 20000;
        // Waits up to 20 seconds, idling the main looper between 10 ms sleeps so callbacks posted
        // from the request's background work can run; remove(0) throws IndexOutOfBoundsException
        // if nothing arrived, and it empties the list for later checks.
        while (activity.results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.results.remove(0);
    }

    @Test
    public void successHandsTheBodyOn() throws Exception {
        assertEquals("data {\"type\":1}", call("ok"));
    }

    @Test
    public void httpErrorGivesItsMessageAndCode() throws Exception {
        assertEquals("500 Internal Server Error", call("error"));
    }

    @Test
    public void emptyBodyIsALoadError() throws Exception {
        assertEquals("204 " + activity.getString(R.string.title_load_data_error), call("empty"));
    }

    @Test
    public void bodyThatFailsToReadIsALoadError() {
        // A body of unknown length (-1) whose source throws IOException on every read, so the
        // failure can only arise when the body is read.
        ResponseBody body = ResponseBody.create(null, -1, Okio.buffer(new ForwardingSource(new Buffer()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException();
            }
        }));
        // The handler is built by reflection with the activity as its BaseActivity argument.
        // onPostExecute runs directly on this thread, so the entry is there without idling the
        // looper; Response.success gives code 200.
        ApiCallTask.ApiCallback handler = ReflectionHelpers.callConstructor(BaseActivity.ApiCallbackHandler.class,
                ClassParameter.from(BaseActivity.class, activity));
        new ApiCallTask(activity, activity.getApiService().fetchAds(base + "ok"), false, handler)
                .onPostExecute(Response.success(body));
        assertEquals("200 " + activity.getString(R.string.title_load_data_error), activity.results.get(0));
    }

    @Test
    public void noAnswerIsAConnectionFailure() throws Exception {
        // With the server stopped, nothing listens on the port, so the request fails before any
        // response and the expected code is -1.
        server.stop(0);
        assertEquals("-1 " + activity.getString(R.string.message_connection_fail), call("ok"));
    }

    @Test
    public void noNetworkFailsAtOnceWith404() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, callApi reports at once on this thread, so no polling is needed.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.callApi(activity.getApiService().fetchAds(base + "ok"), false);
        assertEquals("404 " + activity.getString(R.string.message_connection_fail), activity.results.get(0));
    }

    @Test
    public void subclassThrowingWhileParsingIsALoadError() throws Exception {
        activity.throwWhileParsing = true;
        assertEquals("-1 " + activity.getString(R.string.title_load_data_error), call("ok"));
        // The list is empty after call removed one entry, so the exception in onDataReceived led
        // to one report, the load error, and no data entry.
        assertTrue(activity.results.isEmpty());
    }
}
