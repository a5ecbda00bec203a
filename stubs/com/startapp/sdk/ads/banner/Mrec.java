package com.startapp.sdk.ads.banner;

import android.app.Activity;

/** Stand-in: a Start.io medium rectangle. */
public class Mrec extends Banner {
    public Mrec(Activity activity) {
        super(activity);
    }
}
