package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;

/** Stand-in: a Start.io banner, an orange block. */
public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
        setBackgroundColor(0xFFF57C00);
    }
}
