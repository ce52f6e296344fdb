/*
 * Robolectric tests that drive MainActivity through its single tvTalvoZo button. They check the
 * round's pictures, the ad banner, the full-screen ad counters kept in AppPreferences, and the
 * rate invite dialog. Helpers build the launch intent with a vichon choice and an optional
 * auto_id, inject ad settings into the application, read which drawable Glide was asked to load,
 * and advance the main looper's clock so that delayed steps complete. Preference values written
 * during one launch stay visible to later launches in the same test, and several tests rely on
 * this to step counters.
 */
package com.talvozo.cotruyen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvozo.cotruyen.MyAppication;
import com.talvozo.cotruyen.R;
import com.talvozo.cotruyen.dialog.RateInviteDialog;
import com.talvozo.cotruyen.model.AdsModel;
import com.talvozo.cotruyen.settings.AppPreferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A template filled with the ad type and then three strings: the facebook footer id, the
     * google full-screen id and the google footer id. The facebook full-screen id is fixed as
     * fb-full.
     */
    private static final String ADS = "{\"type\":%d,"
            + "\"facebook\":{\"id_full\":\"fb-full\",\"id_footer\":\"%s\",\"app_unit_id\":\"\"},"
            + "\"google\":{\"id_full\":\"%s\",\"id_footer\":\"%s\",\"app_unit_id\":\"g-app\"}}";
    /**
     * A title suffix that appears while a full-screen ad is pending: the tests see it when the
     * pending flag is 1, and not after the flag falls to 0.
     */
    private static final String HEART = " \u2661";

    private Context context;
    /**
     * The shared preference store, whose values persist across launches within one test.
     */
    private AppPreferences preferences = AppPreferences.INSTANCE;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // No rate invite unless a test asks for one.
        preferences.putInt(context, preferences.getCheckRateCountKey(), 100);
        // Robolectric plays no sound; this lets MediaPlayer.create accept the app's WAV files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    private void useAds(int type, String footer, String googleFull) {
        // footer fills both footer slots, so one argument sets the banner id for either network;
        // useAds(0, "", "g-full") leaves both slots empty.
        String json = String.format(ADS, type, footer, googleFull, footer);
        ((MyAppication) RuntimeEnvironment.getApplication()).setAdsModel(new Gson().fromJson(json, AdsModel.class));
    }

    private ActivityController<MainActivity> controller(int vichon, String autoId) {
        // vichon is always set, but auto_id only when it is non-null, so null leaves the extra
        // absent rather than present with no value.
        Intent intent = new Intent(context, MainActivity.class).putExtra("vichon", vichon);
        if (autoId != null) {
            intent.putExtra("auto_id", autoId);
        }
        // setup runs the full start-up, so the banner, the dialog and the counters are in place
        // before the test reads them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private MainActivity launch(int vichon) {
        return controller(vichon, null).get();
    }

    /** The drawable that the app last asked Glide to put into this view. */
    private static int shown(MainActivity activity, int id) {
        // Reads the tag object's private model field by reflection; that field holds the argument
        // given to the load, here a drawable id.
        return ReflectionHelpers.<Integer>getField(activity.findViewById(id).getTag(), "model");
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTalvoZo)).getText().toString();
    }

    private static void idleFor(long millis) {
        // Moves the paused main looper's clock forward and runs each delayed task that falls due,
        // in place of real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int pref(String key) {
        return preferences.getInt(context, key);
    }

    @Test
    public void playsARound() {
        MainActivity activity = launch(1);
        TextView button = activity.findViewById(R.id.tvTalvoZo);
        assertEquals("Start", title(activity));
        assertEquals(R.drawable.vina_4trang, shown(activity, R.id.imvChan1));

        // vichon 1 selects the vina pictures. The first tap moves the title from Start to Shake;
        // the second tap shakes, disabling the button and animating the bowl and coin layout for
        // up to 5000 ms.
        button.performClick();
        assertEquals("Shake", title(activity));

        button.performClick();
        assertFalse(button.isEnabled());
        assertNotNull(activity.findViewById(R.id.imvBat).getAnimation());
        assertNotNull(activity.findViewById(R.id.layoutXucsac).getAnimation());
        idleFor(5000);
        assertTrue(button.isEnabled());
        assertEquals("Open", title(activity));
        int[] coins = {R.id.imvXucsac1, R.id.imvXucsac2, R.id.imvXucsac3, R.id.imvXucsac4};
        int[] slots = {activity.getSlot1(), activity.getSlot2(), activity.getSlot3(), activity.getSlot4()};
        // Each coin shows the vina1 picture when its slot is 0, and the other picture otherwise.
        for (int i = 0; i < 4; i++) {
            assertEquals(slots[i] == 0 ? R.drawable.vina_vitrongbat_vina1 : R.drawable.vina_vitrongbat2,
                    shown(activity, coins[i]));
        }

        button.performClick();
        assertFalse(button.isEnabled());
        idleFor(1000);
        assertTrue(button.isEnabled());
        assertEquals("Start", title(activity));
        // The parity of the sum picks the marked side. For example, slots 1, 0, 1, 0 add up to 2,
        // which is even, so imvChan shows vina_chan1ve and imvLe stays vina_le.
        boolean even = (slots[0] + slots[1] + slots[2] + slots[3]) % 2 == 0;
        assertEquals(even ? R.drawable.vina_chan1ve : R.drawable.vina_chan, shown(activity, R.id.imvChan));
        assertEquals(even ? R.drawable.vina_le : R.drawable.vina_le1ve, shown(activity, R.id.imvLe));
    }

    @Test
    public void resultMarksChanOrLeAndThePictureForEachTotal() {
        MainActivity activity = launch(0);
        int d = R.drawable.vina_chan1ve;
        // Each row is the number of slots set to 1, from 0 to 4, and the columns follow the views
        // listed below. Even totals mark imvChan and odd totals mark imvLe; a total of 2 marks no
        // detail view, while totals of 0, 1, 3 and 4 each mark one.
        int[][] expected = {
                {d, R.drawable.vina_le, R.drawable.doden_4denve, R.drawable.doden_4do, R.drawable.doden_3den, R.drawable.doden_3do},
                {R.drawable.vina_chan, R.drawable.vina_le1ve, R.drawable.doden_4den, R.drawable.doden_4do, R.drawable.doden_3denve, R.drawable.doden_3do},
                {d, R.drawable.vina_le, R.drawable.doden_4den, R.drawable.doden_4do, R.drawable.doden_3den, R.drawable.doden_3do},
                {R.drawable.vina_chan, R.drawable.vina_le1ve, R.drawable.doden_4den, R.drawable.doden_4do, R.drawable.doden_3den, R.drawable.doden_3dove},
                {d, R.drawable.vina_le, R.drawable.doden_4den, R.drawable.doden_4dove, R.drawable.doden_3den, R.drawable.doden_3do},
        };
        int[] views = {R.id.imvChan, R.id.imvLe, R.id.imvChan1, R.id.imvChan2, R.id.imvLe1, R.id.imvLe2};
        for (int total = 0; total <= 4; total++) {
            activity.setSlot1(total > 0 ? 1 : 0);
            activity.setSlot2(total > 1 ? 1 : 0);
            activity.setSlot3(total > 2 ? 1 : 0);
            activity.setSlot4(total > 3 ? 1 : 0);
            // State 2 puts the game at the reveal step, so one tap shows the result, and
            // idleFor(1000) covers the reveal delay before the check.
            activity.setState(2);
            activity.findViewById(R.id.tvTalvoZo).performClick();
            idleFor(1000);
            for (int i = 0; i < views.length; i++) {
                assertEquals("total " + total + ", view " + i, expected[total][i], shown(activity, views[i]));
            }
        }
    }

    @Test
    public void anyOtherChoiceShowsTheThirdSet() {
        // 7 matches neither 0 nor 1, so it gets the chu pictures.
        assertEquals(R.drawable.chu_4trang, shown(launch(7), R.id.imvChan1));
    }

    @Test
    public void parsesTheSavedSettingsWhenTheApplicationHasNone() {
        // A fresh application in each test has no ad model, so launching parses this saved JSON
        // into one.
        preferences.putString(context, preferences.getSaveAdsKey(), String.format(ADS, 1, "fb-footer", "g", "g"));
        launch(0);
        AdsModel model = ((MyAppication) RuntimeEnvironment.getApplication()).getAdsModel();
        assertEquals(1, model.getType());
        assertEquals("fb-footer", model.getFacebook().getIdFooter());
    }

    private Fragment rateDialog(MainActivity activity) {
        // Idling commits any pending show; null means no dialog fragment is registered under the
        // tag dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measurement, to see the message wrap
    public void rateInviteShowsAtTheThresholdAndResetsTheCount() {
        // Threshold 2, count 1: the first launch shows nothing and raises the count to 2. A launch
        // with auto_id neither shows the dialog nor counts. The next launch finds 2, shows the
        // dialog and resets the count to 0.
        preferences.putInt(context, preferences.getCheckRateCountKey(), 2);
        preferences.putInt(context, preferences.getRateCountKey(), 1);
        assertNull(rateDialog(launch(0)));
        assertEquals(2, pref(preferences.getRateCountKey()));

        assertNull(rateDialog(controller(0, "5").get()));
        assertEquals(2, pref(preferences.getRateCountKey()));

        RateInviteDialog dialog = (RateInviteDialog) rateDialog(launch(0));
        assertFalse(dialog.isCancelable());
        assertEquals(0, pref(preferences.getRateCountKey()));
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        // The dialog must be at least three quarters of the screen wide; on a 1080-pixel screen
        // the window needs 810 pixels or more.
        assertTrue(dialog.getDialog().getWindow().getDecorView().getWidth() * 4 >= screen * 3);
        TextView message = (TextView) ((ViewGroup) dialog.getView()).getChildAt(1);
        int shown = message.getHeight() - message.getPaddingTop() - message.getPaddingBottom();
        // The message view must be tall enough for every laid-out line of its text, so that none
        // is cut off.
        assertTrue(shown >= message.getLayout().getHeight());
    }

    @Test
    public void rateInviteButtonsRateShareAndClose() {
        // A threshold of 0 shows the dialog on every launch, so each button is tested with a fresh
        // activity and dialog, and each button dismisses it.
        preferences.putInt(context, preferences.getCheckRateCountKey(), 0);
        String page = "https://play.google.com/store/apps/details?id=com.talvozo.cotruyen";
        MainActivity activity = launch(0);
        rateDialog(activity).getView().findViewById(R.id.btnDanhGia).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(page, rate.getDataString());
        assertNull(rateDialog(activity));

        activity = launch(0);
        rateDialog(activity).getView().findViewById(R.id.btnChiaSe).performClick();
        // Sharing goes through a chooser, so the plain-text send intent sits inside the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(page, share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(rateDialog(activity));

        activity = launch(0);
        rateDialog(activity).getView().findViewById(R.id.imvClose).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(rateDialog(activity));
    }

    private static View banner(MainActivity activity) {
        RelativeLayout container = activity.findViewById(R.id.adsContainer);
        // The banner is the container's first child, or null when nothing was added.
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    @Test
    public void bannerFollowsTheAdsType() {
        // Type 1 gives a facebook banner and type 0 a google one; an empty footer id, or no active
        // network, leaves the container empty.
        useAds(1, "footer", "g-full");
        assertTrue(banner(launch(0)) instanceof com.facebook.ads.AdView);
        useAds(0, "footer", "g-full");
        assertTrue(banner(launch(0)) instanceof com.google.android.gms.ads.AdView);
        useAds(0, "", "g-full");
        assertNull(banner(launch(0)));

        useAds(0, "footer", "g-full");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNull(banner(launch(0)));
    }

    @Test
    public void everyFifthResetTapLoadsAndShowsAFullScreenAd() {
        useAds(0, "footer", "g-full");
        // Starting from count 3, the first tap only raises it to 4. After setState(0), the next
        // tap reaches 5, which wraps to 0, marks an ad as pending and adds the suffix. Idling then
        // lets the ad load and show, which clears both the flag and the suffix.
        preferences.putInt(context, preferences.getAdsCountKey(), 3);
        MainActivity activity = launch(0);
        activity.findViewById(R.id.tvTalvoZo).performClick();
        assertEquals(4, pref(preferences.getAdsCountKey()));
        assertEquals(0, pref(preferences.getCheckAdsFullKey()));

        activity.setState(0);
        activity.findViewById(R.id.tvTalvoZo).performClick();
        assertEquals(0, pref(preferences.getAdsCountKey()));
        assertEquals(1, pref(preferences.getCheckAdsFullKey()));
        assertEquals("Shake" + HEART, title(activity));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pref(preferences.getCheckAdsFullKey()));
        assertEquals("Shake", title(activity));
        com.google.android.gms.ads.InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitialAd");
        assertFalse(ad.a());
    }

    @Test
    public void pendingAdHoldsTheCounterButNotTheLoad() {
        useAds(0, "footer", "g-full");
        MainActivity activity = launch(0);
        // From 0, a call counts up to 1. With the pending flag at 1, a call at count 1 leaves the
        // count there, yet a call at count 4 still wraps it to 0 and creates the interstitial.
        activity.preloadInterstitial();
        assertEquals(1, pref(preferences.getAdsCountKey()));
        preferences.putInt(context, preferences.getCheckAdsFullKey(), 1);
        activity.preloadInterstitial();
        assertEquals(1, pref(preferences.getAdsCountKey()));

        preferences.putInt(context, preferences.getAdsCountKey(), 4);
        activity.preloadInterstitial();
        assertEquals(0, pref(preferences.getAdsCountKey()));
        assertNotNull(ReflectionHelpers.getField(activity, "interstitialAd"));
    }

    @Test
    public void failedLoadClearsThePendingFlag() {
        // An empty google full-screen id makes the load fail once the looper idles, which clears
        // the pending flag and leaves the title without the suffix.
        useAds(0, "footer", "");
        preferences.putInt(context, preferences.getAdsCountKey(), 4);
        MainActivity activity = launch(0);
        activity.preloadInterstitial();
        assertEquals(1, pref(preferences.getCheckAdsFullKey()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pref(preferences.getCheckAdsFullKey()));
        assertEquals("Start", title(activity));
    }

    @Test
    public void showingAnAdThatHasNotLoadedToastsAndLoadsAnother() {
        useAds(0, "footer", "g-full");
        MainActivity activity = launch(0);
        // Called before any ad has loaded, it shows a toast and marks a load as pending, adding
        // the suffix; that load finishes when the looper idles.
        ReflectionHelpers.callInstanceMethod(activity, "showInterstitial");
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pref(preferences.getCheckAdsFullKey()));
        assertEquals("Start" + HEART, title(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pref(preferences.getCheckAdsFullKey()));
    }

    @Test
    public void chanOrLeTapLoadsAnAdAndLocksBothForAMinute() {
        useAds(0, "footer", "g-full");
        MainActivity activity = launch(0);
        View chan = activity.findViewById(R.id.imvChan);
        View le = activity.findViewById(R.id.imvLe);
        // A chan tap resets the ad count to 0, marks a load as pending and disables both sides, so
        // the later le tap changes nothing. Both stay locked at 59 s and are enabled again by 61
        // s.
        chan.performClick();
        assertEquals(0, pref(preferences.getAdsCountKey()));
        assertEquals(1, pref(preferences.getCheckAdsFullKey()));
        assertFalse(chan.isEnabled());
        assertFalse(le.isEnabled());

        le.performClick();
        assertEquals(0, pref(preferences.getAdsCountKey()));

        idleFor(59000);
        assertFalse(chan.isEnabled());
        idleFor(2000);
        assertTrue(chan.isEnabled());
        assertTrue(le.isEnabled());
        assertEquals("Start", title(activity));
    }

    @Test
    public void facebookFullScreenAdShowsOnceLoaded() {
        useAds(1, "footer", "g-full");
        preferences.putInt(context, preferences.getAdsCountKey(), 4);
        MainActivity activity = launch(0);
        // At count 4, the call creates the facebook interstitial, which is shown only once the
        // looper idles and its load completes.
        activity.preloadInterstitial();
        assertEquals(0, pref(preferences.getAdsCountKey()));
        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getField(activity, "facebookInterstitialAd");
        assertFalse(ReflectionHelpers.<Boolean>getField(ad, "shown"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReflectionHelpers.<Boolean>getField(ad, "shown"));
    }

    @Test
    public void leavingReleasesTheAdsAndCancelsTheTimer() {
        useAds(0, "footer", "g-full");
        ActivityController<MainActivity> google = controller(0, null);
        View chan = google.get().findViewById(R.id.imvChan);
        chan.performClick();
        com.google.android.gms.ads.AdView banner = (com.google.android.gms.ads.AdView) banner(google.get());
        // Destroying the activity marks the banner destroyed, clears the pending flag and cancels
        // the lock, so chan stays disabled past 61 s. The facebook pair then checks that both its
        // banner and its interstitial are destroyed.
        google.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "destroyed"));
        assertEquals(0, pref(preferences.getCheckAdsFullKey()));
        idleFor(61000);
        assertFalse(chan.isEnabled());

        useAds(1, "footer", "g-full");
        preferences.putInt(context, preferences.getAdsCountKey(), 4);
        ActivityController<MainActivity> facebook = controller(0, null);
        facebook.get().preloadInterstitial();
        com.facebook.ads.AdView facebookBanner = (com.facebook.ads.AdView) banner(facebook.get());
        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getField(facebook.get(), "facebookInterstitialAd");
        facebook.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(facebookBanner, "destroyed"));
        assertTrue(ReflectionHelpers.<Boolean>getField(ad, "destroyed"));
    }
}
