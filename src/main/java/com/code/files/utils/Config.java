/*
 * Holds app-wide settings as static fields for other classes to read: the radio stream address,
 * the chosen ad network and its on/off switch, ad unit IDs for each network, the OneSignal app ID,
 * the autoplay flag, how often interstitials show, and the drawer's contact links. Apart from the
 * stream URL and the OneSignal ID, every field is non-final and can be reassigned at run time.
 */
package com.code.files.utils;

public class Config {


    //Radio Static Url.
    public static final String RADIO_STREAM_URL = "https://radio.example/stream";




    public static String AD_NETWORK = "admob";
    public static String AD_STATUS = "on";

    /**
     * MyApplication passes this to OneSignal.setAppId each time the process starts.
     */
    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    // AppLovin Network
    public static String APPLOVIN_SMALL_BANNER_AD_ID = "YOUR_PLACEMENT_ID";
    public static String APPLOVIN_BIG_BANNER_AD_ID = "YOUR_PLACEMENT_ID";
    public static String APPLOVIN_INTER_AD_ID = "YOUR_PLACEMENT_ID";

    // Admob Network
    public static String ADMOB_SMALL_BANNER_AD_ID = "YOUR_ADMOB_SMALL_BANNER_AD_ID";
    public static String ADMOB_BIG_BANNER_AD_ID = "";
    public static String ADMOB_INTER_AD_ID = "";

    // Facebook Network
    public static String FACEBOOK_SMALL_BANNER_AD_ID = "VID_HD_16_9_15S_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String FACEBOOK_BIG_BANNER_AD_ID = "VID_HD_16_9_15S_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String FACEBOOK_INTER_AD_ID = "VID_HD_16_9_15S_APP_INSTALL#YOUR_PLACEMENT_ID";

    // startAPP Ad ID
    public static String STARTAPP_ID = "1234";
    
    // enable and disable autoplay on start
    public static boolean AUTOPLAY_ON_START = false;

    // show inter ad on clicks.
    public static int SHOW_INTER_ON_CLICKS=2;

    // Links, mail and number of the drawer
    public static String FACEBOOK_URL = "https://www.facebook.com/YOUR_PAGE";
    public static String INSTAGRAM_URL = "https://www.instagram.com/YOUR_ACCOUNT";
    public static String TELEGRAM_URL = "https://t.me/YOUR_CHANNEL";
    public static String YOUTUBE_URL = "https://www.youtube.com/YOUR_CHANNEL";
    /**
     * EMAIL and PHONE hold plain text rather than URLs like the links above.
     */
    public static String EMAIL = "YOUR_EMAIL";
    public static String PHONE = "YOUR_PHONE_NUMBER";

}
