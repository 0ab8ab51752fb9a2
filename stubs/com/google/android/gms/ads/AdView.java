// Stand-in for Google Mobile Ads' banner AdView, which no registry here serves: an empty view that
// the layouts hold. Loading a banner shows nothing, as no ad service exists.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
