/*
 * Reads the network from Config on every call, so a change to Config.AD_NETWORK or AD_STATUS at
 * run time takes effect on the next call. The SDK is initialized once. Banners are built, added to
 * a container and kept in static fields until destroyed. One interstitial per network is loaded
 * and kept statically. showInterAdOnClick counts clicks across all instances; on every Nth click
 * it shows the loaded interstitial, runs the listener only after the ad closes, then loads the
 * next one.
 */
package com.code.files.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.code.files.interfaces.InterAdListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

/** Runs the ads of Config.AD_NETWORK, none unless Config.AD_STATUS is "on". */
public class AdsManager {
    /**
     * Shared by all instances and never reset, so the count carries across screens. With
     * SHOW_INTER_ON_CLICKS 2, the 2nd, 4th and 6th clicks try an interstitial.
     */
    private static int clicks;
    /**
     * Package-visible; the test in this package reads it to tell the shown ad from the newly
     * loaded one.
     */
    static InterstitialAd admobInter;
    private static MaxInterstitialAd maxInter;
    private static com.facebook.ads.InterstitialAd fbInter;
    private static StartAppAd startAppInter;
    /**
     * The last banner shown, kept so that the matching destroy call finds it. Showing again before
     * destroying replaces the reference.
     */
    private static View banner;
    private static View bigBanner;
    private Context context;
    private InterAdListener listener;

    public AdsManager(Context context) {
        this.context = context;
    }

    public AdsManager(Activity activity, InterAdListener listener) {
        this.listener = listener;
    }

    /**
     * Any status other than exactly "on" yields "off", which matches no case in the switches
     * below. Every method then does nothing or returns null or false.
     */
    private static String network() {
        return Config.AD_STATUS.equals("on") ? Config.AD_NETWORK : "off";
    }

    /**
     * Uses the context given to the one-argument constructor; does nothing when ads are off.
     */
    public void initializeAds() {
        switch (network()) {
            case "admob":
                MobileAds.initialize(context);
                break;
            case "applovin":
                AppLovinSdk.initializeSdk(context);
                break;
            case "facebook":
                AudienceNetworkAds.initialize(context);
                break;
            case "startapp":
                StartAppSDK.init(context, Config.STARTAPP_ID, false);
                break;
        }
    }

    /**
     * big picks the network's big-banner unit id. The startapp case has no unit id and uses Mrec
     * for big and Banner for small.
     */
    private static View createBanner(Activity activity, boolean big) {
        switch (network()) {
            case "admob":
                AdView adView = new AdView(activity);
                adView.setAdUnitId(big ? Config.ADMOB_BIG_BANNER_AD_ID : Config.ADMOB_SMALL_BANNER_AD_ID);
                adView.loadAd();
                return adView;
            case "applovin":
                MaxAdView maxAdView = new MaxAdView(big ? Config.APPLOVIN_BIG_BANNER_AD_ID : Config.APPLOVIN_SMALL_BANNER_AD_ID, activity);
                maxAdView.loadAd();
                return maxAdView;
            case "facebook":
                com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity, big ? Config.FACEBOOK_BIG_BANNER_AD_ID : Config.FACEBOOK_SMALL_BANNER_AD_ID);
                fbAdView.loadAd();
                return fbAdView;
            case "startapp":
                return big ? new Mrec(activity) : new Banner(activity);
        }
        return null;
    }

    /** Adds the ad to container, 250 dp high when big, else 50 dp. */
    private static View show(View ad, boolean big, FrameLayout container) {
        // Width -1 is MATCH_PARENT. The height converts dp to pixels: on a density 2.0 screen a
        // big ad gets 500 px and a small one 100 px.
        if (ad != null) container.addView(ad, -1, (int) ((big ? 250 : 50) * container.getResources().getDisplayMetrics().density));
        return ad;
    }

    /**
     * Calls the network's own destroy where the view has one, then detaches it; a non-null ad must
     * still have a parent ViewGroup here.
     */
    private static void destroy(View ad) {
        if (ad instanceof AdView) ((AdView) ad).destroy();
        if (ad instanceof MaxAdView) ((MaxAdView) ad).destroy();
        if (ad instanceof com.facebook.ads.AdView) ((com.facebook.ads.AdView) ad).destroy();
        if (ad != null) ((ViewGroup) ad.getParent()).removeView(ad);
    }

    public static void showBannerAd(Activity activity, AdView admob, com.facebook.ads.AdView fb, MaxAdView max, Banner startApp, FrameLayout container) {
        // Builds a small banner for the current network and keeps it for destroyBannerAds.
        banner = show(createBanner(activity, false), false, container);
    }

    public static void showBigBannerAd(Activity activity, AdView admob, com.facebook.ads.AdView fb, MaxAdView max, Banner startApp, FrameLayout container) {
        bigBanner = show(createBanner(activity, true), true, container);
    }

    public static void destroyBannerAds(AdView admob, com.facebook.ads.AdView fb, MaxAdView max, Banner startApp) {
        destroy(banner);
        banner = null;
    }

    public static void destroyBigBannerAds(AdView admob, com.facebook.ads.AdView fb, MaxAdView max, Banner startApp) {
        destroy(bigBanner);
        bigBanner = null;
    }

    public static void loadInterAd(Activity activity) {
        switch (network()) {
            case "admob":
                admobInter = new InterstitialAd(activity);
                admobInter.setAdUnitId(Config.ADMOB_INTER_AD_ID);
                admobInter.loadAd();
                break;
            case "applovin":
                maxInter = new MaxInterstitialAd(Config.APPLOVIN_INTER_AD_ID, activity);
                maxInter.loadAd();
                break;
            case "facebook":
                fbInter = new com.facebook.ads.InterstitialAd(activity, Config.FACEBOOK_INTER_AD_ID);
                fbInter.loadAd();
                break;
            case "startapp":
                startAppInter = new StartAppAd(activity);
                startAppInter.loadAd();
                break;
        }
    }

    /** Shows the loaded interstitial and runs closed once it closes; false when there is none. */
    private static boolean showInterAd(Runnable closed) {
        switch (network()) {
            case "admob":
                // Returns false when nothing was loaded or the ad was already shown, so the caller
                // goes on at once.
                if (admobInter == null || !admobInter.isLoaded()) return false;
                admobInter.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        closed.run();
                    }
                });
                admobInter.show();
                return true;
            case "applovin":
                if (maxInter == null || !maxInter.isReady()) return false;
                maxInter.setListener(closed::run);
                maxInter.showAd();
                return true;
            case "facebook":
                if (fbInter == null || !fbInter.isAdLoaded()) return false;
                fbInter.setAdListener(closed::run);
                fbInter.show();
                return true;
            case "startapp":
                if (startAppInter == null || !startAppInter.isReady()) return false;
                startAppInter.showAd(closed::run);
                return true;
        }
        // Reached when ads are off.
        return false;
    }

    /** Every Config.SHOW_INTER_ON_CLICKS-th click calls the listener once the interstitial closes; others at once. */
    public void showInterAdOnClick(Activity activity, String action) {
        // The counter increments on every call, before the check. When this is not the Nth click,
        // || short-circuits and showInterAd is skipped. On the Nth click with no ready ad,
        // showInterAd returns false and the listener runs at once, so the action is never dropped.
        // With SHOW_INTER_ON_CLICKS 3, clicks 1 and 2 act at once and click 3 waits for the ad to
        // close. The setting must be positive, since % by 0 throws.
        if (++clicks % Config.SHOW_INTER_ON_CLICKS != 0 || !showInterAd(() -> {
            listener.onClick(action);
            // Loads the next interstitial only after one was shown, replacing the used one in the
            // static field.
            loadInterAd(activity);
        })) {
            listener.onClick(action);
        }
    }
}
