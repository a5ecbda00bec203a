/*
 * Shows play/pause controls for one fixed stream URL, together with a loading label, a scrolling
 * song title and an equalizer animation that follow the state of RadioManager's service. Playback
 * status arrives as strings through the Tools listener, registered in onStart and removed in
 * onStop, and every status other than loading refreshes the button. Pressing the button runs an
 * AdsManager click flow whose callback toggles playback and refreshes the button. A static
 * TextView lets other code set the now-playing title.
 */
package com.code.files.fragments;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.code.files.R;
import com.code.files.interfaces.InterAdListener;
import com.code.files.services.RadioManager;
import com.code.files.services.RadioService;
import com.code.files.utils.AdsManager;
import com.code.files.utils.Config;
import com.code.files.utils.Methods;
import com.code.files.utils.Tools;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.makeramen.roundedimageview.RoundedImageView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

public class HomeFragment extends Fragment implements Tools.EventListener, View.OnClickListener {
    Tools tools;
    RadioManager radioManager;
    ExtendedFloatingActionButton buttonPlayPause;
    TextView loading_tv;
    /**
     * This static field holds the view of the most recently created instance; changeNowPlayingText
     * writes to whichever view it points at.
     */
    public static TextView song_name;
    String radio_url;
    EqualizerView equalizerView;
    RoundedImageView albumArtView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        Methods.getActionBar(getActivity()).setTitle(getString(R.string.app_name));
        tools = new Tools(getContext());

        initializeUIElements(rootView);

        radioManager = RadioManager.with();
        // The single stream this screen plays. updateButtons compares it with the URL the service
        // is currently streaming.
        radio_url = "https://ais-edge106-live365-dal02.cdnstream.com/a86727";

        checkAutoplay();

        if (isPlaying()) {
            onAudioSessionId(RadioManager.getService().getAudioSessionId());
        }
        return rootView;
    }

    @Override
    public void onEvent(String status) {
        // ERROR shows a retry snackbar and LOADING shows the label; any other string gets only the
        // shared handling below.
        switch (status) {
            case "PlaybackStatus_ERROR":
                makeSnackBar(R.string.error_retry);
                break;
            case "PlaybackStatus_LOADING":
                loading_tv.setVisibility(View.VISIBLE);
                break;
        }

        // Every status except LOADING, including ERROR, hides the label and redraws the button
        // from the service's current state.
        if (!status.equals("PlaybackStatus_LOADING")) {
            loading_tv.setVisibility(View.GONE);
            updateButtons(getActivity());
        }
    }

    private void initializeUIElements(View rootView) {
        buttonPlayPause = rootView.findViewById(R.id.btn_play);
        buttonPlayPause.setOnClickListener(this);

        loading_tv = rootView.findViewById(R.id.loading);
        song_name = rootView.findViewById(R.id.song_name);
        // The selected state is what lets a marquee-ellipsized TextView scroll long titles.
        song_name.setSelected(true);

        if (RadioService.songName.isEmpty()) {
            song_name.setText(R.string.app_name);
        } else {
            song_name.setText(RadioService.songName);
        }

        equalizerView = rootView.findViewById(R.id.equalizer_view);
        albumArtView = rootView.findViewById(R.id.radio_album);

        // The bars start stopped, and updateButtons restarts them if the service is already
        // playing.
        equalizerView.stopBars();
        updateButtons(getActivity());
    }

    /**
     * Retries every 1000 ms while added, with a toast each time, until the service is available.
     * It then clears AUTOPLAY_ON_START so later instances do not start playback again.
     */
    private void checkAutoplay() {
        if (Config.AUTOPLAY_ON_START) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This ends the retry chain once the fragment is detached, since getString on
                    // a detached fragment throws.
                    if (!isAdded()) {
                        return;
                    }
                    if (RadioManager.getService() == null) {
                        Toast.makeText(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                        checkAutoplay();
                    } else {
                        // callOnClick goes through onClick, so autoplay follows the same
                        // ad-then-toggle path as a manual press.
                        buttonPlayPause.callOnClick();
                        Config.AUTOPLAY_ON_START = false;
                    }
                }
            }, 1000);
        }
    }

    private void updateButtons(Activity activity) {
        if (isPlaying()) {
            // When the service is playing a different URL, Play is shown because this screen's
            // stream is not the one playing.
            if (RadioManager.getService() != null && radio_url != null && !radio_url.equals(RadioManager.getService().getStreamUrl())) {
                buttonPlayPause.setIcon(ContextCompat.getDrawable(activity,R.drawable.ic_play));
                buttonPlayPause.setText("Play");
            } else {
                loading_tv.setVisibility(View.GONE);
                buttonPlayPause.setIcon(ContextCompat.getDrawable(activity,R.drawable.ic_pause));
                buttonPlayPause.setText("Pause");
            }
        } else {
            buttonPlayPause.setIcon(ContextCompat.getDrawable(activity,R.drawable.ic_play));
            buttonPlayPause.setText("Play");
        }

        // The equalizer follows only whether the service is playing, even when a different URL is
        // playing.
        if (isPlaying()) {
            equalizerView.animateBars();
        } else {
            equalizerView.stopBars();
        }
    }

    @Override
    public void onClick(View view) {
        // When stopped, a null URL gives an error snackbar. Otherwise the flow starts and warns if
        // music volume is 0 or 1; the volume is read right after the ad flow starts, not after
        // playback begins.
        if (!isPlaying()) {
            if (radio_url != null) {
                startStopPlaying();
                AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (volume < 2) {
                    makeSnackBar(R.string.volume_low);
                }
            } else {
                makeSnackBar(R.string.error_retry_later);
            }
        } else {
            startStopPlaying();
        }
    }

    private void startStopPlaying() {
        // A new manager is built on every press, and its callback does the real toggle and
        // refresh. The empty key is not used by this listener.
        AdsManager interstitialAdManager = new AdsManager(getActivity(), new InterAdListener() {
            @Override
            public void onClick(String value) {
                radioManager.playOrPause(radio_url);
                updateButtons(getActivity());
            }
        });

        interstitialAdManager.showInterAdOnClick(getActivity(), "");

    }

    private boolean isPlaying() {
        // Requires a held manager, an existing service, and that service reporting playback; it
        // returns false if any of these is missing.
        return radioManager != null && RadioManager.getService() != null && RadioManager.getService().isPlaying();
    }

    public static void changeNowPlayingText(String text) {
        song_name.setText(text);
    }

    private void makeSnackBar(int id) {
        // The snackbar is anchored to the play button, and its text is forced white through the
        // Material snackbar_text id.
        Snackbar snackbar = Snackbar.make(buttonPlayPause, id, Snackbar.LENGTH_SHORT);
        snackbar.show();
        View view = snackbar.getView();
        TextView snackTextView = view.findViewById(R.id.snackbar_text);
        snackTextView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so status events reach this fragment only while it is started and
        // its views exist.
        Tools.registerAsListener(this);
    }

    @Override
    public void onStop() {
        Tools.unregisterAsListener(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Mirrors the activity: a playing service stays bound so audio continues.
        if (!radioManager.isPlaying()) {
            radioManager.unbind(getContext());
        }
        super.onDestroy();
    }

    @Override
    public void onAudioSessionId(Integer i) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateButtons(getActivity());
        // Binds again on each resume; onDestroy releases the binding only when nothing is playing.
        radioManager.bind(getContext());
    }
}
