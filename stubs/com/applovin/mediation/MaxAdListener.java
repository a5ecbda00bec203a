package com.applovin.mediation;

/** Stand-in: the AppLovin MAX listener's call that the app uses. */
public interface MaxAdListener {
    void onAdHidden();
}
