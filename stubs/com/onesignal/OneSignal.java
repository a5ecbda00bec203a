package com.onesignal;

import android.content.Context;

/** Stand-in for the OneSignal SDK: keeps what it is started with. */
public class OneSignal {
    public static Context context;
    public static String appId;

    public static void initWithContext(Context context) {
        OneSignal.context = context;
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
