package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in: an AdMob banner, a blue block once loaded. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        setBackgroundColor(0xFF1A73E8);
    }

    public void destroy() {
    }
}
