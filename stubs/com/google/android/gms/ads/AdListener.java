package com.google.android.gms.ads;

/** Stand-in: the AdMob ad listener. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
