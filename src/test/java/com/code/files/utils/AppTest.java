/*
 * Drives MainActivity end to end under Robolectric. Each test calls start, which registers the
 * test stream's media info, creates a real RadioService and hands its binder to the application,
 * then sets up the activity and runs the main looper. The helpers tap views, pick drawer items and
 * read texts, and each idles the looper so that posted work finishes before assertions.
 */
package com.code.files.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.ads.MaxAdView;
import com.code.files.R;
import com.code.files.activities.MainActivity;
import com.code.files.fragments.HomeFragment;
import com.code.files.services.RadioManager;
import com.code.files.services.RadioService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Mrec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/** Robolectric binds no service itself: start() hands on the real RadioService's binder. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String URL = "https://ais-edge106-live365-dal02.cdnstream.com/a86727";
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    void start(int prepareMillis) {
        // The media info gives a 60 s duration and a preparation delay of prepareMillis. With
        // 1000, the player stays in LOADING until the looper advances 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60_000, prepareMillis));
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the tasks already due, such as the service connection callback, so
        // RadioManager.getService is set when start returns.
        wait(0);
    }

    static void wait(int millis) {
        // Advances the paused main looper's clock by millis and runs everything due by then; 0
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        wait(0);
    }

    /**
     * Fires a navigation item while the drawer is open, as after a user opens it, with no
     * animation to wait for.
     */
    void select(int id) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        wait(0);
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The app's statics outlive a test in Robolectric's sandbox. */
    @After
    public void tearDown() {
        RadioManager.with().stopServices();
        if (controller != null) {
            // Only when the test still owns the activity; a test that destroys it itself sets
            // controller to null.
            controller.pause().stop().destroy();
        }
        // Restores the values the other tests expect. AUTOPLAY_ON_START is not reset here, because
        // the autoplay test's own run clears it, as that test asserts.
        Config.AD_NETWORK = "admob";
        Config.AD_STATUS = "on";
        Config.SHOW_INTER_ON_CLICKS = 2;
    }

    @Test
    public void startMakesTheChannelStartsAdsAndPushAndShowsHome() {
        // Checked before start: the channel and the ad and push SDKs are set up when the
        // application is created, not by the activity.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("myRadio"));
        assertSame(app, MobileAds.context);
        assertEquals(Config.ONESIGNAL_APP_ID, OneSignal.appId);
        start(0);
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("Radio", text(R.id.song_name));
        assertEquals("Play", text(R.id.btn_play));
    }

    @Test
    public void playLoadsThenPlaysInTheForegroundPauseStopsAndAFailureShowsTheError() {
        // A 1000 ms preparation keeps the stream loading long enough to see the spinner and the
        // snackbar.
        start(1000);
        tap(R.id.btn_play);
        // The stream volume has not been raised yet, so the first tap shows the low-volume hint.
        assertEquals(activity.getString(R.string.volume_low), text(R.id.snackbar_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        // After the preparation delay, the prepared listener starts playback, goes to the
        // foreground and reports PLAYING.
        wait(1000);
        RadioService service = RadioManager.getService();
        assertEquals(URL, service.getStreamUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals("Pause", text(R.id.btn_play));
        assertEquals("myRadio", shadowOf(service).getLastForegroundNotification().getChannelId());
        // A second tap on the same URL stops rather than restarts.
        tap(R.id.btn_play);
        wait(1000);
        assertFalse(service.isPlaying());
        assertEquals("Play", text(R.id.btn_play));

        // Makes setDataSource throw for this URL, so play goes through fail and reports ERROR,
        // which shows the retry snackbar.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException());
        // Raises the volume so that the snackbar shown is the error, not the low-volume hint.
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        tap(R.id.btn_play);
        assertEquals(activity.getString(R.string.error_retry), text(R.id.snackbar_text));
    }

    @Test
    public void autoplayPressesPlayOnceBoundAndPlaybackOutlivesTheActivity() {
        Config.AUTOPLAY_ON_START = true;
        start(0);
        RadioManager.with().stopServices(); // not bound yet
        select(R.id.nav_about);
        wait(1000);
        select(R.id.nav_home);
        wait(1000);
        // Autoplay turns its own flag off after pressing play, so it fires only once.
        assertFalse(Config.AUTOPLAY_ON_START);
        // Destroying the activity unbinds, but the service was also started, so it keeps playing.
        controller.pause().stop().destroy();
        // Nulled so that tearDown does not destroy the activity a second time.
        controller = null;
        assertTrue(RadioManager.getService().isPlaying());
    }

    @Test
    public void eachNetworkShowsAndDestroysItsBannersAndOffShowsNone() {
        start(0);
        // At start the default network is admob, so the activity's container holds an AdMob
        // banner.
        assertTrue(((FrameLayout) activity.findViewById(R.id.adContainerView)).getChildAt(0) instanceof AdView);
        Object[][] networks = {
                {"applovin", MaxAdView.class, MaxAdView.class},
                {"facebook", com.facebook.ads.AdView.class, com.facebook.ads.AdView.class},
                {"startapp", Banner.class, Mrec.class}};
        // A fresh container, so that its child indexes count only the ads added here: 0 is the
        // small banner and 1 the big one.
        FrameLayout box = new FrameLayout(activity);
        for (Object[] network : networks) {
            Config.AD_NETWORK = (String) network[0];
            AdsManager.showBannerAd(activity, null, null, null, null, box);
            AdsManager.showBigBannerAd(activity, null, null, null, null, box);
            assertEquals(network[1], box.getChildAt(0).getClass());
            assertEquals(network[2], box.getChildAt(1).getClass());
            AdsManager.destroyBannerAds(null, null, null, null);
            AdsManager.destroyBigBannerAds(null, null, null, null);
            // Both destroy calls detach their views, leaving the container empty for the next
            // network.
            assertEquals(0, box.getChildCount());
        }
        // With status off, createBanner returns null and show adds nothing.
        Config.AD_STATUS = "off";
        AdsManager.showBannerAd(activity, null, null, null, null, box);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void drawerShowsAboutAtOnceAndPrivacyOnTheNthClickOnceTheInterstitialCloses() {
        start(0);
        // Keeps the interstitial loaded at start, to tell it apart from the one loaded after it is
        // shown.
        InterstitialAd loaded = AdsManager.admobInter;
        // The click count never reaches a multiple of this value, so About opens at once without
        // an ad.
        Config.SHOW_INTER_ON_CLICKS = Integer.MAX_VALUE;
        select(R.id.nav_about);
        assertEquals("About", activity.getSupportActionBar().getTitle());
        assertTrue(loaded.isLoaded());
        // Every click is now an Nth click, so Privacy opens only after the interstitial closes.
        // Afterwards the shown ad is no longer loaded, and a new one is.
        Config.SHOW_INTER_ON_CLICKS = 1;
        select(R.id.nav_privacy);
        // The privacy layout's root is a TextView holding the policy text.
        assertEquals(activity.getString(R.string.privacy_text), ((TextView) screen().getView()).getText().toString());
        assertFalse(loaded.isLoaded());
        assertTrue(AdsManager.admobInter.isLoaded());
    }

    @Test
    public void outsideAppsGetTheirAddresses() {
        start(0);
        Object[][] items = {
                {R.id.nav_facebook, Intent.ACTION_VIEW, Config.FACEBOOK_URL},
                {R.id.nav_rate, Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.ue.theplug913"},
                {R.id.nav_feedback, Intent.ACTION_SENDTO, "mailto:" + Config.EMAIL},
                {R.id.nav_call, Intent.ACTION_DIAL, "tel:" + Config.PHONE}};
        // getNextStartedActivity returns the intents in start order and consumes each one, so each
        // item checks its own intent.
        for (Object[] item : items) {
            select((int) item[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(item[1], intent.getAction());
            assertEquals(item[2], intent.getDataString());
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksMinimizeKeepsPlayingQuitStops() {
        start(0);
        tap(R.id.btn_play);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and shows no dialog.
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        drawer.closeDrawer(GravityCompat.START, false); // its closing animation runs only when drawn

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.minimize_btn).performClick();
        // Minimize sends the user to the home screen while playback goes on.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(RadioManager.getService().isPlaying());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_btn).performClick();
        // Quit stops playback through RadioManager and finishes the activity.
        assertFalse(RadioManager.with().isPlaying());
        assertTrue(activity.isFinishing());
    }
}
