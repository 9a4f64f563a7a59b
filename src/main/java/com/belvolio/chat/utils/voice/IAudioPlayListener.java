/*
 * Each callback receives the uri of the clip it concerns.
 */
package com.belvolio.chat.utils.voice;

import android.net.Uri;

/**
 * What AudioPlayManager reports about the clip it plays.
 */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
