/*
 * Runs a shake-and-open game screen with four random pieces and places banner and full-screen ads
 * around it. onCreate calls setupScreen, which restores the ads configuration, reads the chosen
 * variant, draws the board and wires the clicks. From then on onClick steps the title button
 * through states 0, 1 and 2 (reset, shake, open), and clicks on imvChan or imvLe start a 60-second
 * lockout and raise the ads counter. The shake callback draws the four slots into fields, and the
 * open callback reads them back to pick the result images. A full-screen flag kept in preferences
 * is 1 while an interstitial is pending: it adds a heart to the title and blocks bets and ad
 * counting, and the ad callbacks and onDestroy set it back to 0.
 */
package com.talvozo.cotruyen.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.talvozo.cotruyen.BaseActivity;
import com.talvozo.cotruyen.MyAppication;
import com.talvozo.cotruyen.R;
import com.talvozo.cotruyen.ViewIds;
import com.talvozo.cotruyen.dialog.RateInviteDialog;
import com.talvozo.cotruyen.model.AdsModel;
import com.talvozo.cotruyen.settings.AppConstants;
import com.talvozo.cotruyen.settings.AppPreferences;
import com.talvozo.cotruyen.settings.AppUtils;

import java.util.HashMap;
import java.util.Random;

/**
 * Calls BaseActivity for onClick and getClickSound and overrides its findCachedView. The activity
 * is also cast to View.OnClickListener and registered as the listener for its own views.
 */
public final class MainActivity extends BaseActivity {
   /**
    * One generator serves every shake; the delayed shake callback reaches it through getRandom.
    */
   private final Random random = new Random();
   /**
    * Phase of the title button: 0 before a round, 1 ready to shake, 2 shaken and ready to open.
    * The field starts at 0.
    */
   private int state;
   /**
    * Each slot is 0 or 1 and is drawn after a shake. Their sum, 0 to 4, picks the result images
    * when the round is opened.
    */
   private int slot1;
   private int slot2;
   private int slot3;
   private int slot4;
   /**
    * Taken from the launching intent. Values 0 and 1 pick their own drawable sets, and any other
    * value falls to the third set.
    */
   private int variant;
   /**
    * Created lazily by findCachedView. It maps each view id to the view found for it.
    */
   private HashMap<Integer, View> viewCache;
   /**
    * The bet lockout timer, kept in a field so onDestroy can cancel it.
    */
   private CountDownTimer countDownTimer;
   /**
    * Google banner. Only loadGoogleBanner creates it, and only when a footer id exists.
    */
   private AdView adView;
   /**
    * Google full-screen ad. It is replaced on each preload that reaches the count and on each
    * reload.
    */
   private InterstitialAd interstitialAd;
   private com.facebook.ads.AdView facebookBannerAd;
   private com.facebook.ads.InterstitialAd facebookInterstitialAd;
   /**
    * Title text without the heart. Every title update adds the heart itself when the flag is 1, so
    * this value must stay plain.
    */
   private String title = "";

   /**
    * Builds a fresh request and loads it into the current interstitial. Nothing happens when no
    * interstitial has been created yet.
    */
   private final void loadInterstitialRequest() {
      AdRequest adRequest = (new AdRequest.Builder()).build();
      InterstitialAd ad = interstitialAd;
      if(ad != null) {
         ad.loadAd(adRequest);
      }

   }

   /**
    * Swaps in a new interstitial, which sets the pending flag and heart again, and then loads it.
    */
   private final void reloadInterstitial() {
      interstitialAd = this.createInterstitial();
      this.loadInterstitialRequest();
   }

   /**
    * Builds the Facebook banner only when the ads model has a non-empty Facebook footer id;
    * otherwise the container is left as it is. Unlike loadGoogleBanner, this method does not
    * remove the views already in the container before adding.
    */
   private final void loadFacebookBanner() {
      MyAppication application = MyAppication.Companion.getInstance();
      AdsModel model;
      AdsModel.AdIdModel facebook;
      String idFooter;
      // Any link in this chain may be null. A null anywhere leaves idFooter null, and the banner
      // is skipped.
      if(application != null && (model = application.getAdsModel()) != null && (facebook = model.getFacebook()) != null) {
         idFooter = facebook.getIdFooter();
      } else {
         idFooter = null;
      }

      if(idFooter != null && idFooter.length() != 0) {
         facebookBannerAd = new com.facebook.ads.AdView((Context)this, idFooter, com.facebook.ads.AdSize.c);
         com.facebook.ads.AdView bannerAd = facebookBannerAd;
         if(bannerAd != null) {
            bannerAd.a();
         }

         // If the layout has no ads container, the banner is still created but never added to the
         // screen.
         RelativeLayout container = (RelativeLayout)this.findCachedView(ViewIds.Id.adsContainer);
         if(container != null) {
            container.addView((View)facebookBannerAd);
         }
      }

   }

   /**
    * Called once from onCreate after setContentView, so every view lookup here sees the inflated
    * layout. The steps run in this order: make sure an ads model exists, draw the board, set the
    * title, run the rate prompt counter, load the banner and wire the clicks.
    */
   private final void setupScreen() {
      MyAppication application = MyAppication.Companion.getInstance();
      // When the application holds no ads model, a JSON copy saved in preferences is parsed with
      // Gson and installed. If that copy is empty or absent the model stays null, and loadAds and
      // preloadInterstitial then do nothing.
      if((application != null ? application.getAdsModel() : null) == null) {
         Context context = (Context)this;
         String savedAds = AppPreferences.INSTANCE.getString(context, AppPreferences.INSTANCE.getSaveAdsKey());
         if(savedAds != null && savedAds.length() != 0) {
            MyAppication savedApplication = MyAppication.Companion.getInstance();
            if(savedApplication != null) {
               com.google.gson.Gson parser = new com.google.gson.Gson();
               savedApplication.setAdsModel(parser.fromJson(savedAds, AdsModel.class));
            }
         }
      }

      Intent intent = this.getIntent();
      Integer selected = null;
      if(intent != null) {
         Bundle extras = intent.getExtras();
         if(extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so an intent that has extras but
            // not this key still gives variant 0.
            selected = extras.getInt(AppConstants.INSTANCE.getSelectedCharacter());
         }
      }

      // The screen cannot be shown without the selected set
      if(selected == null) {
         throw new NullPointerException();
      }

      // The variant must be set before refreshImages runs, because refreshImages chooses the piece
      // images by variant.
      this.variant = selected;
      FragmentActivity activity = (FragmentActivity)this;
      // Glide loads the fixed layers by resource id and is bound to this activity's lifecycle.
      com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.ic_bgr)).into((ImageView)this.findCachedView(ViewIds.Id.imvBgr));
      com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.ic_bgr_khay)).into((ImageView)this.findCachedView(ViewIds.Id.imvKhay));
      com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.ic_dia)).into((ImageView)this.findCachedView(ViewIds.Id.imvDia));
      com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.ic_bat)).into((ImageView)this.findCachedView(ViewIds.Id.imvBat));
      this.refreshImages();
      // The starting title is stored bare; the heart is only added when the text is displayed.
      this.title = this.getString(R.string.title_start);
      Context context = (Context)this;
      // The heart marks that a full-screen ad is pending
      if(AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getCheckAdsFullKey()) == 1) {
         TextView titleView = (TextView)this.findCachedView(ViewIds.Id.tvTalvoZo);
         if(titleView != null) {
            titleView.setText((CharSequence)(this.title + " \u2661"));
         }
      } else {
         TextView titleView = (TextView)this.findCachedView(ViewIds.Id.tvTalvoZo);
         if(titleView != null) {
            titleView.setText((CharSequence)this.title);
         }
      }

      int rateCount = AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getRateCountKey());
      Intent autoIntent = this.getIntent();
      Object autoId = null;
      if(autoIntent != null) {
         Bundle extras = autoIntent.getExtras();
         if(extras != null) {
            autoId = extras.get("auto_id");
         }
      }

      // Launches that carry an auto_id leave the rate prompt counter alone
      rateCheck: {
         // To skip the counter, the extra must exist and must also be a non-empty string. A value
         // of another type reads as null from getString, and the counter then still runs.
         if(autoId != null) {
            String autoIdText = null;
            Intent idIntent = this.getIntent();
            if(idIntent != null) {
               Bundle extras = idIntent.getExtras();
               if(extras != null) {
                  autoIdText = extras.getString("auto_id");
               }
            }

            if(autoIdText != null && autoIdText.length() != 0) {
               break rateCheck;
            }
         }

         // Suppose the threshold stored in preferences is T. A launch that reads a count below T
         // stores the count plus one, and the launch that reads T or more shows the non-cancelable
         // dialog and stores 0. Example: with T=3, counts 0, 1 and 2 each go up by one, and the
         // fourth counted launch shows the dialog.
         if(rateCount >= AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getCheckRateCountKey())) {
            RateInviteDialog rateDialog = new RateInviteDialog();
            rateDialog.setCancelable(false);
            rateDialog.show(this.getSupportFragmentManager(), "dialog");
            AppPreferences.INSTANCE.putInt(context, AppPreferences.INSTANCE.getRateCountKey(), 0);
         } else {
            AppPreferences.INSTANCE.putInt(context, AppPreferences.INSTANCE.getRateCountKey(), rateCount + 1);
         }
      }

      // The banner is loaded after the ads model has been restored above, because loadAds depends
      // on that model.
      this.loadAds();
      TextView shakeButton = (TextView)this.findCachedView(ViewIds.Id.tvTalvoZo);
      View.OnClickListener listener = (View.OnClickListener)this;
      // The activity handles clicks for the title button and for both bet images, and onClick
      // tells them apart by id.
      shakeButton.setOnClickListener(listener);
      ((ImageView)this.findCachedView(ViewIds.Id.imvChan)).setOnClickListener(listener);
      ((ImageView)this.findCachedView(ViewIds.Id.imvLe)).setOnClickListener(listener);
   }

   /**
    * Builds the Google banner only for a non-empty footer id. It loads a request and then replaces
    * whatever the ads container held with the new banner.
    */
   private final void loadGoogleBanner() {
      MyAppication application = MyAppication.Companion.getInstance();
      AdsModel model;
      AdsModel.AdIdModel google;
      String idFooter;
      if(application != null && (model = application.getAdsModel()) != null && (google = model.getGoogle()) != null) {
         idFooter = google.getIdFooter();
      } else {
         idFooter = null;
      }

      if(idFooter != null && idFooter.length() != 0) {
         adView = new AdView((Context)this);
         AdView view = adView;
         if(view != null) {
            view.setAdSize(AdSize.a);
         }

         view = adView;
         if(view != null) {
            view.setAdUnitId(idFooter);
         }

         AdRequest adRequest = (new AdRequest.Builder()).build();
         view = adView;
         if(view != null) {
            view.loadAd(adRequest);
         }

         RelativeLayout container = (RelativeLayout)this.findCachedView(ViewIds.Id.adsContainer);
         if(container != null) {
            container.removeAllViews();
         }

         container = (RelativeLayout)this.findCachedView(ViewIds.Id.adsContainer);
         if(container != null) {
            container.addView((View)adView);
         }
      }

   }

   /**
    * Creates the Google interstitial with the configured full id, which is null when the model
    * lacks it. It marks a full-screen ad as pending by storing flag 1 in preferences and adding
    * the heart to the title. Each listener callback below stores 0 again and redraws the plain
    * title, so the heart stays only while the ad is outstanding. The ad is returned unloaded, so
    * callers must follow with loadInterstitialRequest.
    */
   private final InterstitialAd createInterstitial() {
      Context context = (Context)this;
      InterstitialAd ad = new InterstitialAd(context);
      MyAppication application = MyAppication.Companion.getInstance();
      AdsModel model;
      AdsModel.AdIdModel google;
      String idFull;
      if(application != null && (model = application.getAdsModel()) != null && (google = model.getGoogle()) != null) {
         idFull = google.getIdFull();
      } else {
         idFull = null;
      }

      ad.setAdUnitId(idFull);
      // While this flag is 1, bet clicks return early, and preloadInterstitial below the threshold
      // skips its counting.
      AppPreferences.INSTANCE.putInt(context, AppPreferences.INSTANCE.getCheckAdsFullKey(), 1);
      TextView titleView = (TextView)this.findCachedView(ViewIds.Id.tvTalvoZo);
      if(titleView != null) {
         titleView.setText((CharSequence)(this.title + " \u2661"));
      }

      ad.setAdListener(new AdListener() {
         @Override
         public void onAdFailedToLoad(int errorCode) {
            AppUtils.INSTANCE.logTagged("devtag", "onAdFailedToLoad");
            AppPreferences.INSTANCE.putInt((Context)MainActivity.this, AppPreferences.INSTANCE.getCheckAdsFullKey(), 0);
            TextView view = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
            if(view != null) {
               view.setText((CharSequence)MainActivity.this.getTitleText());
            }

         }

         @Override
         public void b() {
            AppUtils.INSTANCE.logTagged("devtag", "onAdLoaded");
            MainActivity.this.showInterstitial();
            AppPreferences.INSTANCE.putInt((Context)MainActivity.this, AppPreferences.INSTANCE.getCheckAdsFullKey(), 0);
            TextView view = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
            if(view != null) {
               view.setText((CharSequence)MainActivity.this.getTitleText());
            }

         }

         @Override
         public void c() {
            AppUtils.INSTANCE.logTagged("devtag", "onAdClosed");
            AppPreferences.INSTANCE.putInt((Context)MainActivity.this, AppPreferences.INSTANCE.getCheckAdsFullKey(), 0);
            TextView view = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
            if(view != null) {
               view.setText((CharSequence)MainActivity.this.getTitleText());
            }

         }
      });
      return ad;
   }

   /**
    * Calls b() on the interstitial when one exists and its a() check returns true. Otherwise it
    * shows a short toast and calls reloadInterstitial, which sets the pending flag and heart again
    * until a callback clears them.
    */
   private final void showInterstitial() {
      if(interstitialAd != null && interstitialAd.a()) {
         interstitialAd.b();
         return;
      }

      Toast.makeText((Context)this, (CharSequence)"Ad did not load", Toast.LENGTH_SHORT).show();
      this.reloadInterstitial();
   }

   /**
    * Looks each id up once and keeps the result in viewCache. A null result is stored as well, but
    * get then returns null, so the next call runs findViewById again and a view added later is
    * still found.
    */
   @Override
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * The setters and getters from here on are how the anonymous callbacks read and write this
    * activity's round fields.
    */
   public final void setTitleText(String title) {
      this.title = title;
   }

   public final void setState(int state) {
      this.state = state;
   }

   public final void setSlot1(int slot1) {
      this.slot1 = slot1;
   }

   public final void setSlot2(int slot2) {
      this.slot2 = slot2;
   }

   public final void setSlot3(int slot3) {
      this.slot3 = slot3;
   }

   public final void setSlot4(int slot4) {
      this.slot4 = slot4;
   }

   public final int getSlot1() {
      return this.slot1;
   }

   public final int getSlot2() {
      return this.slot2;
   }

   public final int getSlot3() {
      return this.slot3;
   }

   /**
    * Dispatches by view id. The title button drives the round through its three states, imvChan
    * and imvLe start the bet lockout, and any other id gets only BaseActivity's handling.
    */
   @Override
   public void onClick(final View view) {
      super.onClick(view);
      int id = view.getId();
      // Bet clicks skip this block and fall through to the lockout code at the end of the method.
      if(id != R.id.imvChan && id != R.id.imvLe) {
         if(id != R.id.tvTalvoZo) {
            return;
         }

         // The click sound plays only for the title button.
         MediaPlayer clickSound = this.getClickSound();
         if(clickSound != null) {
            clickSound.start();
         }

         // State 0 counts toward an ad, redraws the neutral board, shows the shake title and stops
         // any leftover animation. It then moves to state 1 without shaking.
         if(this.state == 0) {
            // Each round start calls preloadInterstitial once. With no bets and no pending ad,
            // counts go 0, 1, 2, 3, 4, so the fifth round start requests an interstitial.
            this.preloadInterstitial();
            this.refreshImages();
            this.title = this.getString(R.string.title_shake);
            if(AppPreferences.INSTANCE.getInt((Context)this, AppPreferences.INSTANCE.getCheckAdsFullKey()) == 1) {
               TextView titleView = (TextView)this.findCachedView(ViewIds.Id.tvTalvoZo);
               if(titleView != null) {
                  titleView.setText((CharSequence)(this.title + " \u2661"));
               }
            } else {
               TextView titleView = (TextView)this.findCachedView(ViewIds.Id.tvTalvoZo);
               if(titleView != null) {
                  titleView.setText((CharSequence)this.title);
               }
            }

            ImageView bowlView = (ImageView)this.findCachedView(ViewIds.Id.imvBat);
            // Animations from the last shake or open can still be attached, so each of the three
            // layers is cleared.
            if(bowlView.getAnimation() != null) {
               ((ImageView)this.findCachedView(ViewIds.Id.imvBat)).clearAnimation();
            }

            ImageView plateView = (ImageView)this.findCachedView(ViewIds.Id.imvDia);
            if(plateView.getAnimation() != null) {
               ((ImageView)this.findCachedView(ViewIds.Id.imvDia)).clearAnimation();
            }

            RelativeLayout coinsLayout = (RelativeLayout)this.findCachedView(ViewIds.Id.layoutXucsac);
            if(coinsLayout.getAnimation() != null) {
               ((RelativeLayout)this.findCachedView(ViewIds.Id.layoutXucsac)).clearAnimation();
            }

            this.state = 1;
            return;
         }

         // State 1 plays the looping soundsoc audio and the xocbai animation on imvBat, imvDia and
         // layoutXucsac. The button stays disabled until the delayed callback draws the result
         // pieces 5000 ms later.
         if(this.state == 1) {
            final MediaPlayer shakeSound = MediaPlayer.create((Context)this, R.raw.soundsoc);
            shakeSound.setLooping(true);
            shakeSound.start();
            TextView shakeButton = (TextView)this.findCachedView(ViewIds.Id.tvTalvoZo);
            // A disabled view receives no clicks, so a second tap cannot start another shake or an
            // open while this one runs.
            shakeButton.setEnabled(false);
            // One Animation instance is shared by all three views, so cancelling it in the
            // callback stops all of them.
            final Animation shakeAnimation = AnimationUtils.loadAnimation((Context)this, R.anim.xocbai);
            ((ImageView)this.findCachedView(ViewIds.Id.imvBat)).startAnimation(shakeAnimation);
            ((ImageView)this.findCachedView(ViewIds.Id.imvDia)).startAnimation(shakeAnimation);
            ((RelativeLayout)this.findCachedView(ViewIds.Id.layoutXucsac)).startAnimation(shakeAnimation);
            (new Handler()).postDelayed((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  // A new player is created for each shake and released here, so each shake owns
                  // its own player.
                  shakeSound.stop();
                  shakeSound.release();
                  shakeAnimation.cancel();
                  ((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvBat)).clearAnimation();
                  ((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvDia)).clearAnimation();
                  ((RelativeLayout)MainActivity.this.findCachedView(ViewIds.Id.layoutXucsac)).clearAnimation();
                  TextView button = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
                  button.setEnabled(true);
                  // State moves to 2 before the title is redrawn, so the next click opens the
                  // round.
                  MainActivity.this.setState(2);
                  MainActivity.this.setTitleText(MainActivity.this.getString(R.string.title_open));
                  if(AppPreferences.INSTANCE.getInt((Context)MainActivity.this, AppPreferences.INSTANCE.getCheckAdsFullKey()) == 1) {
                     TextView titleView = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
                     if(titleView != null) {
                        titleView.setText((CharSequence)(MainActivity.this.getTitleText() + " \u2661"));
                     }
                  } else {
                     TextView titleView = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
                     if(titleView != null) {
                        titleView.setText((CharSequence)MainActivity.this.getTitleText());
                     }
                  }

                  // Each slot is drawn as 0 or 1 with equal odds and is kept in a field for the
                  // open step.
                  MainActivity.this.setSlot1(MainActivity.this.getRandom().nextInt(2));
                  MainActivity.this.setSlot2(MainActivity.this.getRandom().nextInt(2));
                  MainActivity.this.setSlot3(MainActivity.this.getRandom().nextInt(2));
                  MainActivity.this.setSlot4(MainActivity.this.getRandom().nextInt(2));
                  int imageForOne;
                  int imageForZero;
                  // The variant picks the image pair; a slot of 0 shows imageForZero and a slot of
                  // 1 shows imageForOne. Example: variant 1 with slots 1, 0, 0, 1 shows
                  // vina_vitrongbat2, vina_vitrongbat_vina1, vina_vitrongbat_vina1 and
                  // vina_vitrongbat2.
                  if(MainActivity.this.getVariant() == 0) {
                     imageForOne = R.drawable.doden_vitrongbat2;
                     imageForZero = R.drawable.doden_vitrongbat_vina1;
                  } else if(MainActivity.this.getVariant() == 1) {
                     imageForOne = R.drawable.vina_vitrongbat2;
                     imageForZero = R.drawable.vina_vitrongbat_vina1;
                  } else {
                     imageForOne = R.drawable.chu_vitrongbat2;
                     imageForZero = R.drawable.chu_vitrongbat1;
                  }

                  FragmentActivity activity = (FragmentActivity)MainActivity.this;
                  com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(MainActivity.this.getSlot1() == 0 ? imageForZero : imageForOne)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvXucsac1));
                  com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(MainActivity.this.getSlot2() == 0 ? imageForZero : imageForOne)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvXucsac2));
                  com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(MainActivity.this.getSlot3() == 0 ? imageForZero : imageForOne)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvXucsac3));
                  com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(MainActivity.this.getSlot4() == 0 ? imageForZero : imageForOne)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvXucsac4));
                  // Logs the four values drawn for this round.
                  AppUtils.INSTANCE.logMessage("vina values : " + MainActivity.this.getSlot1() + " - " + MainActivity.this.getSlot2() + " - " + MainActivity.this.getSlot3() + " - " + MainActivity.this.getSlot4());
               }
            }), 5000L);
            return;
         }

         // Any state other than 0 or 1 lands here. The mobai animation plays on imvBat, and when
         // it ends the result is shown and the round returns to state 0.
         TextView openButton = (TextView)this.findCachedView(ViewIds.Id.tvTalvoZo);
         openButton.setEnabled(false);
         Animation openAnimation = AnimationUtils.loadAnimation((Context)this, R.anim.mobai);
         // All result work happens in onAnimationEnd, and the button stays disabled until then.
         openAnimation.setAnimationListener((Animation.AnimationListener)(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
               TextView button = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
               button.setEnabled(true);
               MainActivity.this.setTitleText(MainActivity.this.getString(R.string.title_start));
               if(AppPreferences.INSTANCE.getInt((Context)MainActivity.this, AppPreferences.INSTANCE.getCheckAdsFullKey()) == 1) {
                  TextView titleView = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
                  if(titleView != null) {
                     titleView.setText((CharSequence)(MainActivity.this.getTitleText() + " \u2661"));
                  }
               } else {
                  TextView titleView = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
                  if(titleView != null) {
                     titleView.setText((CharSequence)MainActivity.this.getTitleText());
                  }
               }

               // Back to state 0, so the next title click starts a new round.
               MainActivity.this.setState(0);
               // Images whose names end in "ve" mark the winning side and count
               int total = MainActivity.this.getSlot1() + MainActivity.this.getSlot2() + MainActivity.this.getSlot3() + MainActivity.this.getSlot4();
               // The sum of the four slots picks the case. Even totals (0, 2, 4) give imvChan
               // vina_chan1ve, and odd totals (1, 3) give imvLe vina_le1ve. Within the pieces,
               // total 0 marks chan1, 1 marks le1, 3 marks le2 and 4 marks chan2, while total 2
               // marks none of them. Example: slots 1, 0, 1, 1 sum to 3, which gives vina_le1ve
               // and, for variant 0, doden_3dove.
               int chanImage;
               int leImage;
               int chan1Image;
               int chan2Image;
               int le1Image;
               int le2Image;
               if(total == 0) {
                  chanImage = R.drawable.vina_chan1ve;
                  leImage = R.drawable.vina_le;
                  if(MainActivity.this.getVariant() == 0) {
                     chan1Image = R.drawable.doden_4denve;
                     chan2Image = R.drawable.doden_4do;
                     le1Image = R.drawable.doden_3den;
                     le2Image = R.drawable.doden_3do;
                  } else if(MainActivity.this.getVariant() == 1) {
                     chan1Image = R.drawable.vina_4trangve;
                     chan2Image = R.drawable.vina_4vang;
                     le1Image = R.drawable.vina_3trang;
                     le2Image = R.drawable.vina_3vang;
                  } else {
                     chan1Image = R.drawable.chu_4trangve;
                     chan2Image = R.drawable.chu_4chu;
                     le1Image = R.drawable.chu_3trang;
                     le2Image = R.drawable.chu_3chu;
                  }
               } else if(total == 1) {
                  chanImage = R.drawable.vina_chan;
                  leImage = R.drawable.vina_le1ve;
                  if(MainActivity.this.getVariant() == 0) {
                     chan1Image = R.drawable.doden_4den;
                     chan2Image = R.drawable.doden_4do;
                     le1Image = R.drawable.doden_3denve;
                     le2Image = R.drawable.doden_3do;
                  } else if(MainActivity.this.getVariant() == 1) {
                     chan1Image = R.drawable.vina_4trang;
                     chan2Image = R.drawable.vina_4vang;
                     le1Image = R.drawable.vina_3trangve;
                     le2Image = R.drawable.vina_3vang;
                  } else {
                     chan1Image = R.drawable.chu_4trang;
                     chan2Image = R.drawable.chu_4chu;
                     le1Image = R.drawable.chu_3trangve;
                     le2Image = R.drawable.chu_3chu;
                  }
               } else if(total == 2) {
                  chanImage = R.drawable.vina_chan1ve;
                  leImage = R.drawable.vina_le;
                  if(MainActivity.this.getVariant() == 0) {
                     chan1Image = R.drawable.doden_4den;
                     chan2Image = R.drawable.doden_4do;
                     le1Image = R.drawable.doden_3den;
                     le2Image = R.drawable.doden_3do;
                  } else if(MainActivity.this.getVariant() == 1) {
                     chan1Image = R.drawable.vina_4trang;
                     chan2Image = R.drawable.vina_4vang;
                     le1Image = R.drawable.vina_3trang;
                     le2Image = R.drawable.vina_3vang;
                  } else {
                     chan1Image = R.drawable.chu_4trang;
                     chan2Image = R.drawable.chu_4chu;
                     le1Image = R.drawable.chu_3trang;
                     le2Image = R.drawable.chu_3chu;
                  }
               } else if(total == 3) {
                  chanImage = R.drawable.vina_chan;
                  leImage = R.drawable.vina_le1ve;
                  if(MainActivity.this.getVariant() == 0) {
                     chan1Image = R.drawable.doden_4den;
                     chan2Image = R.drawable.doden_4do;
                     le1Image = R.drawable.doden_3den;
                     le2Image = R.drawable.doden_3dove;
                  } else if(MainActivity.this.getVariant() == 1) {
                     chan1Image = R.drawable.vina_4trang;
                     chan2Image = R.drawable.vina_4vang;
                     le1Image = R.drawable.vina_3trang;
                     le2Image = R.drawable.vina_3vangve;
                  } else {
                     chan1Image = R.drawable.chu_4trang;
                     chan2Image = R.drawable.chu_4chu;
                     le1Image = R.drawable.chu_3trang;
                     le2Image = R.drawable.chu_3chuve;
                  }
               } else if(total == 4) {
                  chanImage = R.drawable.vina_chan1ve;
                  leImage = R.drawable.vina_le;
                  if(MainActivity.this.getVariant() == 0) {
                     chan1Image = R.drawable.doden_4den;
                     chan2Image = R.drawable.doden_4dove;
                     le1Image = R.drawable.doden_3den;
                     le2Image = R.drawable.doden_3do;
                  } else if(MainActivity.this.getVariant() == 1) {
                     chan1Image = R.drawable.vina_4trang;
                     chan2Image = R.drawable.vina_4vangve;
                     le1Image = R.drawable.vina_3trang;
                     le2Image = R.drawable.vina_3vang;
                  } else {
                     chan1Image = R.drawable.chu_4trang;
                     chan2Image = R.drawable.chu_4chuve;
                     le1Image = R.drawable.chu_3trang;
                     le2Image = R.drawable.chu_3chu;
                  }
               } else {
                  // Slots are only set to 0 or 1, so total is 0 to 4; any other value returns
                  // without drawing.
                  return;
               }

               // These six result images replace the neutral ones from refreshImages until the
               // next round start.
               FragmentActivity activity = (FragmentActivity)MainActivity.this;
               com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(chanImage)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvChan));
               com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(leImage)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvLe));
               com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(chan1Image)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvChan1));
               com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(chan2Image)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvChan2));
               com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(le1Image)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvLe1));
               com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(le2Image)).into((ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvLe2));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
         }));
         ((ImageView)this.findCachedView(ViewIds.Id.imvBat)).startAnimation(openAnimation);
         return;
      }

      // Bet clicks on imvChan or imvLe reach this point. They are ignored while a full-screen ad
      // is pending.
      Context context = (Context)this;
      if(AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getCheckAdsFullKey()) == 1) {
         return;
      }

      // Raising the counter by four makes preloadInterstitial load a full-screen ad
      int adsCount = AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getAdsCountKey());
      AppPreferences.INSTANCE.putInt(context, AppPreferences.INSTANCE.getAdsCountKey(), adsCount + 4);
      // preloadInterstitial resets the counter to 0 when it requests an ad. If the ids it needs
      // are missing, it returns early and the raised count is kept for later calls.
      this.preloadInterstitial();
      // Both bet images are disabled during the lockout, so further bets wait for the timer.
      ImageView chanView = (ImageView)this.findCachedView(ViewIds.Id.imvChan);
      if(chanView != null) {
         chanView.setEnabled(false);
      }

      ImageView leView = (ImageView)this.findCachedView(ViewIds.Id.imvLe);
      if(leView != null) {
         leView.setEnabled(false);
      }

      // The timer runs 60 seconds with 1-second ticks, and the ticks do nothing. onFinish enables
      // both bet images again and redraws the title, with the heart when the flag is 1.
      this.countDownTimer = (CountDownTimer)(new CountDownTimer(60000L, 1000L) {
         @Override
         public void onFinish() {
            ImageView chan = (ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvChan);
            if(chan != null) {
               chan.setEnabled(true);
            }

            ImageView le = (ImageView)MainActivity.this.findCachedView(ViewIds.Id.imvLe);
            if(le != null) {
               le.setEnabled(true);
            }

            TextView titleView;
            String text;
            if(AppPreferences.INSTANCE.getInt((Context)MainActivity.this, AppPreferences.INSTANCE.getCheckAdsFullKey()) == 1) {
               titleView = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
               // When there is no title view, onFinish stops after enabling the images again.
               if(titleView == null) {
                  return;
               }

               text = MainActivity.this.getTitleText() + " \u2661";
            } else {
               titleView = (TextView)MainActivity.this.findCachedView(ViewIds.Id.tvTalvoZo);
               if(titleView == null) {
                  return;
               }

               text = MainActivity.this.getTitleText();
            }

            titleView.setText((CharSequence)text);
         }

         @Override
         public void onTick(long millisUntilFinished) {
         }
      });
      // The timer is stored in the field before it starts, so onDestroy can cancel it.
      CountDownTimer timer = this.countDownTimer;
      if(timer != null) {
         timer.start();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main);
      this.setupScreen();
   }

   @Override
   protected void onDestroy() {
      // Releases the banners and the interstitial. The timer is cancelled so that onFinish cannot
      // touch views after the activity is gone. The pending full-screen flag is cleared, so that
      // an ad still loading when the screen goes does not hold it at 1 for later launches.
      AppPreferences.INSTANCE.putInt(this, AppPreferences.INSTANCE.getCheckAdsFullKey(), 0);
      AdView bannerView = this.adView;
      if(bannerView != null) {
         bannerView.c();
      }

      com.facebook.ads.AdView facebookBanner = this.facebookBannerAd;
      if(facebookBanner != null) {
         facebookBanner.b();
      }

      com.facebook.ads.InterstitialAd facebookInterstitial = this.facebookInterstitialAd;
      if(facebookInterstitial != null) {
         facebookInterstitial.b();
      }

      CountDownTimer timer = this.countDownTimer;
      if(timer != null) {
         timer.cancel();
      }

      super.onDestroy();
   }

   public final int getSlot4() {
      return this.slot4;
   }

   public final Random getRandom() {
      return this.random;
   }

   public final int getVariant() {
      return this.variant;
   }

   public final String getTitleText() {
      return this.title;
   }

   /**
    * Draws the neutral board: plain vina_chan and vina_le plus the four unmarked piece images of
    * the current variant. It runs at setup and at each round start, which removes the marked
    * images left by the last open.
    */
   public final void refreshImages() {
      FragmentActivity activity = (FragmentActivity)this;
      com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.vina_chan)).into((ImageView)this.findCachedView(ViewIds.Id.imvChan));
      com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.vina_le)).into((ImageView)this.findCachedView(ViewIds.Id.imvLe));
      int le2Image;
      if(this.variant == 0) {
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.doden_4den)).into((ImageView)this.findCachedView(ViewIds.Id.imvChan1));
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.doden_4do)).into((ImageView)this.findCachedView(ViewIds.Id.imvChan2));
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.doden_3den)).into((ImageView)this.findCachedView(ViewIds.Id.imvLe1));
         le2Image = R.drawable.doden_3do;
      } else if(this.variant == 1) {
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.vina_4trang)).into((ImageView)this.findCachedView(ViewIds.Id.imvChan1));
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.vina_4vang)).into((ImageView)this.findCachedView(ViewIds.Id.imvChan2));
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.vina_3trang)).into((ImageView)this.findCachedView(ViewIds.Id.imvLe1));
         le2Image = R.drawable.vina_3vang;
      } else {
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.chu_4trang)).into((ImageView)this.findCachedView(ViewIds.Id.imvChan1));
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.chu_4chu)).into((ImageView)this.findCachedView(ViewIds.Id.imvChan2));
         com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.chu_3trang)).into((ImageView)this.findCachedView(ViewIds.Id.imvLe1));
         le2Image = R.drawable.chu_3chu;
      }

      com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(le2Image)).into((ImageView)this.findCachedView(ViewIds.Id.imvLe2));
   }

   /**
    * Loads one banner, and only when the network is up and an ads model exists. A model type of 1
    * picks Facebook and any other type picks Google; with no model, nothing is shown.
    */
   public final void loadAds() {
      if(AppUtils.INSTANCE.isNetworkAvailable((Context)this)) {
         MyAppication application = MyAppication.Companion.getInstance();
         if((application != null ? application.getAdsModel() : null) != null) {
            MyAppication adsApplication = MyAppication.Companion.getInstance();
            if(adsApplication != null) {
               AdsModel model = adsApplication.getAdsModel();
               if(model != null && model.getType() == 1) {
                  this.loadFacebookBanner();
                  return;
               }
            }

            this.loadGoogleBanner();
         }
      }
   }

   /**
    * Counts calls and requests a full-screen ad when the stored count is 4 or more, then resets
    * the count to 0. The network is chosen by model type, the same way as in loadAds. Each branch
    * returns without counting when its ids are missing, and below the threshold the count rises by
    * one only when no ad is pending. Example: count 2 with flag 0 becomes 3, and count 5 after a
    * bet requests the ad and becomes 0.
    */
   public final void preloadInterstitial() {
      MyAppication application = MyAppication.Companion.getInstance();
      if((application != null ? application.getAdsModel() : null) == null) {
         return;
      }

      MyAppication adsApplication = MyAppication.Companion.getInstance();
      AdsModel model;
      Context context = (Context)this;
      int adsCount;
      // The Facebook branch needs a Facebook entry and its full id.
      if(adsApplication != null && (model = adsApplication.getAdsModel()) != null && model.getType() == 1) {
         AdsModel facebookModel = model;
         AdsModel.AdIdModel facebook = facebookModel.getFacebook();
         if(facebook == null) {
            return;
         }

         String idFull = facebook.getIdFull();
         if(idFull == null) {
            return;
         }

         adsCount = AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getAdsCountKey());
         if(adsCount >= 4) {
            // A new Facebook interstitial replaces the field each time. Unlike the Google path, it
            // does not set the pending flag or heart.
            this.facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, idFull);
            com.facebook.ads.InterstitialAd facebookInterstitial = this.facebookInterstitialAd;
            if(facebookInterstitial != null) {
               facebookInterstitial.a();
            }

            facebookInterstitial = this.facebookInterstitialAd;
            if(facebookInterstitial != null) {
               // The listener's a override calls c() on whatever interstitial the field holds at
               // that moment.
               facebookInterstitial.setAdListener(new AbstractAdListener() {
                  @Override
                  public void a(Ad ad) {
                     super.a(ad);
                     com.facebook.ads.InterstitialAd interstitial = MainActivity.this.facebookInterstitialAd;
                     if(interstitial != null) {
                        interstitial.c();
                     }
                  }
               });
            }

            // The count resets as soon as the request starts, not when the ad arrives.
            AppPreferences.INSTANCE.putInt(context, AppPreferences.INSTANCE.getAdsCountKey(), 0);
            return;
         }

         if(AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getCheckAdsFullKey()) != 0) {
            return;
         }
      } else {
         // The Google branch needs a Google entry with both a full id and an app unit id;
         // createInterstitial reads the full id again itself.
         MyAppication googleApplication = MyAppication.Companion.getInstance();
         AdsModel googleModel;
         AdsModel.AdIdModel google;
         if(googleApplication != null && (googleModel = googleApplication.getAdsModel()) != null) {
            google = googleModel.getGoogle();
         } else {
            google = null;
         }

         if(google == null) {
            return;
         }

         if(google.getIdFull() == null) {
            return;
         }

         String appUnitId = google.getAppUnitId();
         if(appUnitId == null) {
            return;
         }

         adsCount = AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getAdsCountKey());
         if(adsCount >= 4) {
            // MobileAds is initialized with the app unit id before each request.
            // createInterstitial then sets the pending flag and heart before the load starts.
            MobileAds.initialize(context, appUnitId);
            interstitialAd = this.createInterstitial();
            this.loadInterstitialRequest();
            AppPreferences.INSTANCE.putInt(context, AppPreferences.INSTANCE.getAdsCountKey(), 0);
            return;
         }

         if(AppPreferences.INSTANCE.getInt(context, AppPreferences.INSTANCE.getCheckAdsFullKey()) != 0) {
            return;
         }
      }

      // Reached only below the threshold with no ad pending; adsCount was set in whichever branch
      // ran.
      AppPreferences.INSTANCE.putInt(context, AppPreferences.INSTANCE.getAdsCountKey(), adsCount + 1);
   }
}
