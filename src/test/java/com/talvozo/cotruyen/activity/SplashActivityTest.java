/*
 * Robolectric tests that launch SplashActivity and check that it goes on to ChonViActivity, both
 * when the ads settings load and when they fail. A test may first start a BackendStub, which
 * serves a folder's files on the port named by the backend.port property. Each test then launches
 * through launchSplash and checks the started intent, the application's ads model and the values
 * held in AppPreferences. A good load fills the ads model and the saved ads text; a missing
 * server, a 404 or malformed JSON leaves the model null.
 */
package com.talvozo.cotruyen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talvozo.cotruyen.MyAppication;
import com.talvozo.cotruyen.settings.AppPreferences;

import backend.BackendStub;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    private void serve(Path folder) throws Exception {
        // Integer.getInteger returns null when backend.port is unset, and unboxing that into the
        // int parameter throws NullPointerException; the port must also be free for the new server
        // to bind.
        backend = new BackendStub(Integer.getInteger("backend.port"), folder);
    }

    /** Launches the splash as the launcher does and returns the screen it opens next. */
    static Intent launchSplash(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        // Polls for up to 20 seconds of wall time. The 20 ms sleep lets work on other threads,
        // such as the HTTP request, progress, and idling the main looper for 100 ms of virtual
        // time runs what they post. getNextStartedActivity takes the intent off the started list,
        // so a later launch sees only newer starts; on timeout null comes back and the caller's
        // getComponent() throws.
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void loadsTheAdsSettingsThenOpensThePicker() throws Exception {
        serve(Paths.get(System.getProperty("backend.root")));
        Intent intent = new Intent(context(), SplashActivity.class).putExtra("auto_id", "42");

        Intent next = launchSplash(intent);

        assertEquals(ChonViActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("auto_id"));
        MyAppication app = (MyAppication) RuntimeEnvironment.getApplication();
        // Both expected values come from the file served out of the backend.root folder, so they
        // depend on that folder's contents.
        assertEquals("google-footer-stub", app.getAdsModel().getGoogle().getIdFooter());
        String saved = AppPreferences.INSTANCE.getString(context(), AppPreferences.INSTANCE.getSaveAdsKey());
        assertTrue(saved.contains("google-full-stub"));
        assertEquals(2, AppPreferences.INSTANCE.getInt(context(), AppPreferences.INSTANCE.getCheckRateCountKey()));
    }

    @Test
    public void opensThePickerWhenTheBackendIsDown() throws Exception {
        // The failed load must keep the rate count at 5 and reset the ads count and full-ads check
        // to 0; no server is started here, so nothing answers on the backend port.
        AppPreferences.INSTANCE.putInt(context(), AppPreferences.INSTANCE.getCheckRateCountKey(), 5);
        AppPreferences.INSTANCE.putInt(context(), AppPreferences.INSTANCE.getAdsCountKey(), 3);
        AppPreferences.INSTANCE.putInt(context(), AppPreferences.INSTANCE.getCheckAdsFullKey(), 1);

        Intent next = launchSplash(new Intent(context(), SplashActivity.class));

        assertEquals(ChonViActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("auto_id"));
        assertNull(((MyAppication) RuntimeEnvironment.getApplication()).getAdsModel());
        assertEquals(5, AppPreferences.INSTANCE.getInt(context(), AppPreferences.INSTANCE.getCheckRateCountKey()));
        assertEquals(0, AppPreferences.INSTANCE.getInt(context(), AppPreferences.INSTANCE.getAdsCountKey()));
        assertEquals(0, AppPreferences.INSTANCE.getInt(context(), AppPreferences.INSTANCE.getCheckAdsFullKey()));
    }

    @Test
    public void opensThePickerOnNotFoundAndOnBadJson() throws Exception {
        // A fresh empty folder answers every path with 404; this first launch only checks that
        // some screen is still started.
        File empty = Files.createTempDirectory("backend").toFile();
        serve(empty.toPath());
        assertNotNull(launchSplash(new Intent(context(), SplashActivity.class)));
        // The first server is stopped so the second serve can bind the same port again.
        backend.stop();

        File bad = new File(empty, "app");
        bad.mkdirs();
        Files.write(new File(bad, "ads_xucxac_cl.txt").toPath(), "[1, 2".getBytes());
        serve(empty.toPath());
        Intent next = launchSplash(new Intent(context(), SplashActivity.class));

        assertEquals(ChonViActivity.class.getName(), next.getComponent().getClassName());
        assertNull(((MyAppication) RuntimeEnvironment.getApplication()).getAdsModel());
        assertEquals("", AppPreferences.INSTANCE.getString(context(), AppPreferences.INSTANCE.getSaveAdsKey()));
    }
}
