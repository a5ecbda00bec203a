package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK: keeps what it is started with. */
public class MobileAds {
    public static Context context;

    public static void initialize(Context context) {
        MobileAds.context = context;
    }
}
