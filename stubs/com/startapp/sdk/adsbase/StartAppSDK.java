package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for the Start.io SDK: keeps what it is started with. */
public class StartAppSDK {
    public static Context context;
    public static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.context = context;
        StartAppSDK.appId = appId;
    }
}
