// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves: a load makes an
// ad ready at once and a show uses it up. Nothing is displayed, as no ad service exists.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
