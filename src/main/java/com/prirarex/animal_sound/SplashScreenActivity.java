/*
 * Launch screen that starts loading the lessons' interstitial, opens the menu and then finishes.
 */
package com.prirarex.animal_sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends Activity {
    /**
     * The interstitial that the English lessons show.
     */
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterstitialAd = MainApplication.newLoadedAd(getApplicationContext());
        startActivity(new Intent(this, MainMenuActivity.class));
        // Finishing takes the splash off the back stack, so Back from the menu does not return to
        // it.
        finish();
    }
}
