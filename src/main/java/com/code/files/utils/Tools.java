/*
 * Keeps a static list of listeners and passes each radio status string and audio session id to
 * every one, in registration order, on the calling thread.
 */
package com.code.files.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Hands the radio service's status and audio session id on to the registered listeners. */
public class Tools {
    /**
     * A listener registered twice is called twice, and unregistering removes only one entry.
     */
    private static final List<EventListener> listeners = new ArrayList<>();

    public interface EventListener {
        void onEvent(String status);

        void onAudioSessionId(Integer i);
    }

    public Tools(Context context) {
    }

    public static void registerAsListener(EventListener listener) {
        listeners.add(listener);
    }

    public static void unregisterAsListener(EventListener listener) {
        listeners.remove(listener);
    }

    public static void onEvent(String status) {
        for (EventListener listener : listeners) {
            listener.onEvent(status);
        }
    }

    public static void onAudioSessionId(Integer id) {
        for (EventListener listener : listeners) {
            listener.onAudioSessionId(id);
        }
    }
}
