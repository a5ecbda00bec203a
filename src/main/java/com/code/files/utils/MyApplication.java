/*
 * Sets up the process when the app starts: it registers the playback notification channel,
 * initializes ads only when ad settings exist, and then starts OneSignal push with the configured
 * app ID.
 */
package com.code.files.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.onesignal.OneSignal;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Create notification channel
        createNotificationChannel();
        // The null check must come first so isEmpty is never called on null; when there are no
        // settings, ad setup is skipped.
        if (Constant.adsSettings != null && !Constant.adsSettings.isEmpty()) {

            AdsManager adsManager = new AdsManager(this);
            adsManager.initializeAds();


       }
        // Initialize OneSignal
        OneSignal.initWithContext(this);
        OneSignal.setAppId(Config.ONESIGNAL_APP_ID);

    }


    private void createNotificationChannel(){
        // Notification channels exist only from API 26, and older versions need none.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "myRadio";
            CharSequence CHANNEL_NAME = "Radio PLay Status";
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // getSystemService can return null, so the guard is needed.
            if (notificationManager != null) {
                 notificationManager.createNotificationChannel(channel);
            }
        }
    }



}
