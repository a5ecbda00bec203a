package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK: keeps what it is started with. */
public class AudienceNetworkAds {
    public static Context context;

    public static void initialize(Context context) {
        AudienceNetworkAds.context = context;
    }
}
