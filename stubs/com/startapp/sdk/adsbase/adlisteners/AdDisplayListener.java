package com.startapp.sdk.adsbase.adlisteners;

/** Stand-in: the Start.io display listener's call that the app uses. */
public interface AdDisplayListener {
    void adHidden();
}
