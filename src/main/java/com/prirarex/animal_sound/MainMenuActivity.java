/*
 * Menu screen with one button to the English lessons and one to the mini game. Each create loads a
 * fresh interstitial, which onResume shows when goFrom is 2.
 */
package com.prirarex.animal_sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.prirarex.kid_learn_english.GameActivity;

public class MainMenuActivity extends Activity {
    /**
     * 2 when the English lessons were left for this menu.
     */
    public static int goFrom;
    /**
     * Public and static, so the lessons screen can show it too, as the lessons tests check. It is
     * replaced on every create.
     */
    public static InterstitialAd mainInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        mainInterstitialAd = MainApplication.newLoadedAd(getApplicationContext());
        open(R.id.buttonEnglishLessons, GameActivity.class);
        open(R.id.buttonMiniGame, MiniGameActivity.class);
    }

    /**
     * The screen class is final so that the anonymous listener can capture it.
     */
    private void open(int buttonId, final Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, screen));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (goFrom == 2) {
            // Cleared before showing, so a later resume, such as after the mini game, does not
            // show the ad again.
            goFrom = 0;
            MainApplication.showOrLoad(mainInterstitialAd);
        }
    }
}
