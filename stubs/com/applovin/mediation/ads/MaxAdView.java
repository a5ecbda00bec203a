package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

/** Stand-in: an AppLovin MAX banner, a teal block once loaded. */
public class MaxAdView extends View {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void loadAd() {
        setBackgroundColor(0xFF00897B);
    }

    public void destroy() {
    }
}
