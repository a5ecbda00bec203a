package com.code.files.interfaces;

/** Called with the action key once the interstitial flow lets the action go on. */
public interface InterAdListener {
    void onClick(String action);
}
