/*
 * Creates one interstitial when the process starts and asks it to load. The static newLoadedAd and
 * showOrLoad let screens apply the same load-then-show rule to their own ads.
 */
package com.prirarex.animal_sound;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainApplication extends Application {
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = newLoadedAd(this);
    }

    public void showInterstitialAd() {
        showOrLoad(interstitialAd);
    }

    static InterstitialAd newLoadedAd(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        // This only starts the load; the ad is ready once isLoaded reports it.
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    /**
     * Shows the interstitial when one is ready, else asks for one for the next time.
     */
    static void showOrLoad(InterstitialAd ad) {
        // A new load is requested only when no ad is ready; after a show, nothing here asks for
        // another.
        if (ad.isLoaded()) {
            ad.show();
        } else {
            ad.loadAd(new AdRequest.Builder().build());
        }
    }
}
