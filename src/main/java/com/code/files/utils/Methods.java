/*
 * Builds an intent from an action and a URI string and starts it on the given activity. The view,
 * mail and dial actions hand the user to another app, using the addresses from Config, or the
 * store page of this app's package id for rating.
 */
package com.code.files.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.code.files.BuildConfig;

/** Opens the app's pages, mail and number in other apps, with the addresses in Config. */
public class Methods {

    /**
     * The activity must be an AppCompatActivity or the cast fails; the result is null when it has
     * no action bar.
     */
    public static ActionBar getActionBar(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar();
    }

    private static void open(Activity activity, String action, String uri) {
        // startActivity throws ActivityNotFoundException when no app handles the intent, and
        // nothing here catches it.
        activity.startActivity(new Intent(action, Uri.parse(uri)));
    }

    public static void gotoFB(Activity activity) {
        open(activity, Intent.ACTION_VIEW, Config.FACEBOOK_URL);
    }

    public static void gotoinstagram(Activity activity) {
        open(activity, Intent.ACTION_VIEW, Config.INSTAGRAM_URL);
    }

    public static void joinTelegram(Activity activity) {
        open(activity, Intent.ACTION_VIEW, Config.TELEGRAM_URL);
    }

    public static void goToYoutube(Activity activity) {
        open(activity, Intent.ACTION_VIEW, Config.YOUTUBE_URL);
    }

    public static void rateOnPlaystore(Activity activity) {
        open(activity, Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID);
    }

    public static void sendEmail(Activity activity) {
        open(activity, Intent.ACTION_SENDTO, "mailto:" + Config.EMAIL);
    }

    public static void call(Activity activity) {
        open(activity, Intent.ACTION_DIAL, "tel:" + Config.PHONE);
    }
}
