/*
 * Calls for start and stop come on the caller's thread, while tick-driven calls come on the main
 * thread.
 */
package com.belvolio.chat.utils.voice;

import android.net.Uri;

/**
 * What AudioRecordManager reports while a voice message is recorded: the tip to show for each
 * state, the volume, and the finished file with its length in seconds.
 */
public interface IAudioRecordListener {
    void initTipView();

    /**
     * @param counter seconds left before the recording ends by itself
     */
    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    /**
     * duration is in whole seconds, rounded down from ms, and is at least 1.
     */
    void onFinish(Uri audioPath, int duration);

    void onAudioDBChanged(int db);
}
