package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK: keeps what it is started with. */
public class AppLovinSdk {
    public static Context context;

    public static void initializeSdk(Context context) {
        AppLovinSdk.context = context;
    }
}
