/*
 * Keeps one process-wide handle on RadioService. bind starts and binds the service, the connection
 * callback stores the binder's service in a static field, and the play and status calls go through
 * that field. The field stays null until that callback has run, so playOrPause needs a completed
 * bind first, while isPlaying answers false without one.
 */
package com.code.files.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The one shared handle on RadioService: starts and binds it, and passes calls on to it. */
public class RadioManager {
    private static final RadioManager instance = new RadioManager();
    private static RadioService service;
    /**
     * Set from bindService's result, so unbind calls unbindService only after a successful bind
     * and at most once per bind.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((RadioService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static RadioManager with() {
        return instance;
    }

    public static RadioService getService() {
        return service;
    }

    public void playOrPause(String url) {
        service.playOrPause(url);
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    /** Started as well as bound, so the service outlives an unbind while it plays. */
    public void bind(Context context) {
        Intent intent = new Intent(context, RadioService.class);
        context.startService(intent);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind(Context context) {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
    }

    /**
     * Ends playback and the started service even while still bound, and clears the static handle
     * at once rather than waiting for onServiceDisconnected, so later calls see no service.
     */
    public void stopServices() {
        if (service != null) {
            service.stop();
            service.stopSelf();
            service = null;
        }
    }
}
