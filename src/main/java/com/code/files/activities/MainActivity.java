/*
 * Hosts the app's single screen: a toolbar with a navigation drawer, and a container that starts
 * out holding the home fragment. Some drawer items open a link or a share sheet directly. Others
 * pass an action key to the AdsManager built in setAdsManager, whose listener maps that key to a
 * fragment swap, an email or a call. Pressing back first closes an open drawer; otherwise it shows
 * a full-screen exit dialog with a large banner, where quitting stops and unbinds the radio
 * service. Banner ads are requested into the ad container in onCreate and destroyed in onDestroy,
 * which also stops the service unless audio is still playing.
 */
package com.code.files.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.ads.MaxAdView;
import com.code.files.BuildConfig;
import com.code.files.R;
import com.code.files.fragments.AboutFragment;
import com.code.files.fragments.HomeFragment;
import com.code.files.fragments.PrivacyFragment;
import com.code.files.services.RadioManager;
import com.code.files.utils.AdsManager;
import com.code.files.utils.Methods;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.ads.banner.Banner;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawerLayout;
    RadioManager radioManager;
    AdsManager adsManager;
    FrameLayout adContainerView;
    AdView bannerAdmob;
    MaxAdView maxBanner;
    com.facebook.ads.AdView bannerFb;
    Banner startAppBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adContainerView = findViewById(R.id.adContainerView);
        // Shared radio handle, used later to stop and unbind the service on quit or on destroy.
        radioManager = RadioManager.with();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The home fragment is added only on first creation. After a configuration change the
        // fragment manager restores the existing fragment, and replacing it again would throw that
        // state away.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // versions no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
        //Loads Ads
        updateAds();
        // This must run before any drawer selection, because onNavigationItemSelected calls
        // adsManager without a null check.
        setAdsManager();
        AdsManager.loadInterAd(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items that go through ads pass a key string. Each key must match a case in
        // setAdsManager's switch, because that switch has no default and an unmatched key does
        // nothing.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            adsManager.showInterAdOnClick(this, "home");
        } else if (id == R.id.nav_call) {
            adsManager.showInterAdOnClick(this, "call");
        } else if (id == R.id.nav_feedback) {
            adsManager.showInterAdOnClick(this, "feedback");
        } else  if (id == R.id.nav_facebook) {
           Methods.gotoFB(this);

        } else if (id == R.id.nav_instagram) {
            Methods.gotoinstagram(this);
        } else if (id == R.id.nav_telegram) {
            Methods.joinTelegram(this);
        } else if (id == R.id.nav_youtube) {
            Methods.goToYoutube(this);
        } else if (id == R.id.nav_rate) {
            Methods.rateOnPlaystore(this);
        } else if (id == R.id.nav_share) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The store URL is appended straight after app_share_msg with no separator, so any
            // space must be part of the string resource.
            String text = getString(R.string.app_share_msg) + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
            i.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(i, "choose one"));
        } else if (id == R.id.nav_about) {
            adsManager.showInterAdOnClick(this, "about");
        } else if (id == R.id.nav_privacy) {
            adsManager.showInterAdOnClick(this, "privacy");
        } else if (id == R.id.nav_exit) {
            // Unlike the exit dialog's quit button, this does not stop the service itself;
            // onDestroy stops it only when nothing is playing.
            finish();
        }

        // Whichever side is open gets closed after every selection, including exit and share.
        if(drawerLayout.isDrawerVisible(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }else {
            drawerLayout.closeDrawer((GravityCompat.END));
        }
        return true;
    }

    /**
     * The listener turns each action key back into the screen change or external action it stands
     * for. The keys must stay in sync with the strings passed in onNavigationItemSelected.
     */
    void setAdsManager(){
        adsManager = new AdsManager(this, action -> {
            switch (action) {
                case "home":
                    displaySelectedFragment(new HomeFragment());
                    break;
                case "privacy":
                    displaySelectedFragment(new PrivacyFragment());
                    break;
                case "about":
                    displaySelectedFragment(new AboutFragment());
                    break;
                case "feedback":
                    Methods.sendEmail(MainActivity.this);
                    break;
                case "call":
                    Methods.call(MainActivity.this);
                    break;
            }
        });
    }

    private void showExitDialog(){
        Dialog exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);

        ImageView closeButton = exitDialog.findViewById(R.id.close_btn);
        Button quit_btn = exitDialog.findViewById(R.id.quit_btn);
        Button minimize_btn = exitDialog.findViewById(R.id.minimize_btn);
        FrameLayout adContainerView = exitDialog.findViewById(R.id.adContainerView);

        // Every ad view slot is passed as null, and only the dialog's own container is supplied
        // for the large banner.
        AdsManager.showBigBannerAd(
                this,
                null,
                null,
                null,
                null,
                adContainerView
        );
        exitDialog.show();

        // Outside touches and the back key are both disabled, so the dialog closes only through
        // close, minimize or quit.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        // The window is stretched to full screen and given a transparent background, so the
        // layout's own background is what shows.
        exitDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        exitDialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        closeButton.setOnClickListener(view -> {
            exitDialog.dismiss();
        });

        // Minimizing drops the large banner and sends the user to the home screen without stopping
        // the service, so playback continues.
        minimize_btn.setOnClickListener(view -> {
            AdsManager.destroyBigBannerAds(null,null,null,null);
            exitDialog.dismiss();
            minimizeApp();
        });

        // The service is stopped and unbound before finish, so quitting ends playback even though
        // onDestroy alone would keep a playing service alive.
        quit_btn.setOnClickListener(view -> {
            exitDialog.dismiss();
            AdsManager.destroyBigBannerAds(null,null,null,null);
            stopDestroyService();
            finish();
        });
    }

    /**
     * The replace is committed without adding to the back stack, so back never returns to the
     * previous fragment and reaches onBackPressed instead.
     */
    private void displaySelectedFragment(Fragment fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fragment_container, fragment);
            ft.commit();
    }

    /**
     * Checks run in a fixed order: the start drawer, then the end drawer, then the exit dialog.
     * super.onBackPressed is never called, so leaving by back always goes through the dialog.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }else {
            showExitDialog();
        }
    }

    /**
     * Stops playback first, then releases this activity's binding.
     */
    private void stopDestroyService() {
        radioManager.stopServices();
        radioManager.unbind(this);
    }

    /**
     * Launching the home intent puts the launcher in front and leaves this activity running in the
     * background.
     */
    public void minimizeApp() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    private void updateAds(){
       AdsManager.showBannerAd(
               this,
               bannerAdmob,
               bannerFb,
               maxBanner,
               startAppBanner,
               adContainerView
       );
    }

    @Override
    protected void onDestroy() {
        // While audio is playing the service is left running, so the radio outlives the activity;
        // otherwise it is stopped and unbound.
        if (!radioManager.isPlaying()) {
            stopDestroyService();
        }
        AdsManager.destroyBannerAds(
                bannerAdmob,
                bannerFb,
                maxBanner,
                startAppBanner
        );
        super.onDestroy();
    }

}
