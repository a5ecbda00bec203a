/*
 * Plays one stream URL at a time with a MediaPlayer that prepares asynchronously, and moves to the
 * foreground with a notification once playback starts. Each status change goes out as a
 * PlaybackStatus string through Tools.onEvent: LOADING before preparing, PLAYING once prepared,
 * STOPPED when stop drops a player, and ERROR on a preparation or player failure. songName is a
 * static text read when the notification is built.
 */
package com.code.files.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.code.files.R;
import com.code.files.utils.Tools;

/** Plays a stream, reports its status through Tools, and runs in the foreground while it plays. */
public class RadioService extends Service {
    public static String songName = "";
    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    private String streamUrl;

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Stops the stream when it is the one playing, else plays url in place of any other. */
    public void playOrPause(String url) {
        // Computed before stop, because stop nulls the player. Tapping the same URL while it plays
        // gives true, so it only stops; a different URL stops the old stream and plays the new
        // one.
        boolean playingUrl = isPlaying() && url.equals(streamUrl);
        stop();
        if (!playingUrl) {
            play(url);
        }
    }

    private void play(String url) {
        streamUrl = url;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            // Notification id 1 on channel myRadio, which the app creates at start, as the test
            // checks.
            startForeground(1, new NotificationCompat.Builder(this, "myRadio")
                    .setSmallIcon(R.drawable.ic_play)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(songName)
                    .build());
            Tools.onEvent("PlaybackStatus_PLAYING");
            Tools.onAudioSessionId(mp.getAudioSessionId());
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail();
            // Returning true marks the error as handled, so MediaPlayer does not go on to its
            // completion listener.
            return true;
        });
        Tools.onEvent("PlaybackStatus_LOADING");
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    private void fail() {
        release();
        Tools.onEvent("PlaybackStatus_ERROR");
    }

    /**
     * Also leaves the foreground and removes the notification, so every path that drops the player
     * ends the foreground state.
     */
    private void release() {
        if (player != null) {
            player.release();
            player = null;
            stopForeground(true);
        }
    }

    /**
     * Reports STOPPED only when a player existed, so stopping while idle sends no event.
     */
    public void stop() {
        if (player != null) {
            release();
            Tools.onEvent("PlaybackStatus_STOPPED");
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getAudioSessionId() {
        return player == null ? 0 : player.getAudioSessionId();
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
