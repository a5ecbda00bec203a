package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in: an Audience Network banner, a dark blue block once loaded. */
public class AdView extends View {
    public AdView(Context context, String placementId) {
        super(context);
    }

    public void loadAd() {
        setBackgroundColor(0xFF3B5998);
    }

    public void destroy() {
    }
}
