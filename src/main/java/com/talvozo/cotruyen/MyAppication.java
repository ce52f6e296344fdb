/*
 * Application subclass that stores itself in a static field during onCreate, so
 * Companion.getInstance returns the running application, or null before onCreate has run. It also
 * keeps one AdsModel that any code can read and replace through the instance.
 */
package com.talvozo.cotruyen;

import android.app.Application;

import com.talvozo.cotruyen.model.AdsModel;

public final class MyAppication extends Application {
    private static final String TAG = "MyAppication";
    public static final Companion Companion = new Companion();
    private static MyAppication instance;
    private AdsModel adsModel;

    public static final class Companion {
        private Companion() {
        }

        public final synchronized MyAppication getInstance() {
            return MyAppication.instance;
        }

        private final void setInstance(MyAppication myApp) {
            MyAppication.instance = myApp;
        }

        /**
         * Static entry point through which the outer class reaches the private setter.
         */
        public static final void setInstanceFrom(Companion $this, MyAppication myApp) {
            $this.setInstance(myApp);
        }
    }

    public final AdsModel getAdsModel() {
        return this.adsModel;
    }

    public final void setAdsModel(AdsModel adsModel) {
        this.adsModel = adsModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.setInstanceFrom(Companion, this);
    }
}
