package com.facebook.ads;

/** Stand-in: the Audience Network listener's call that the app uses. */
public interface InterstitialAdListener {
    void onInterstitialDismissed();
}
