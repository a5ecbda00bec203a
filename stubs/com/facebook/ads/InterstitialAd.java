package com.facebook.ads;

import android.content.Context;

/** Stand-in: an Audience Network interstitial, loaded when asked, dismissed at once when shown. */
public class InterstitialAd {
    private boolean loaded;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onInterstitialDismissed();
    }
}
