/*
 * Plays short system tones through one lazily created ToneGenerator shared by all callers; the
 * SOUND constants are ToneGenerator tone types passed straight to startTone.
 */
package com.lee.module_base.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 提示音：点赞、滴答、进房，用系统提示音合成播放
 */
public class SoundUtils {

    public static final int SOUND_LIKE = ToneGenerator.TONE_PROP_BEEP;
    public static final int SOUND_TIC = ToneGenerator.TONE_PROP_ACK;
    public static final int SOUND_JOIN_ROOM = ToneGenerator.TONE_PROP_PROMPT;

    private static final int DURATION_MS = 150;
    private static SoundUtils instance;
    private ToneGenerator toneGenerator;

    private SoundUtils() {
    }

    public static synchronized SoundUtils getInstance() {
        if (instance == null) {
            instance = new SoundUtils();
        }
        return instance;
    }

    public synchronized void playSound(int sound) {
        try {
            if (toneGenerator == null) {
                // Created on first play, on the music stream at volume 80 of 100, and then reused.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            // If creation throws because audio is unavailable, the field stays null, so the next
            // call tries again.
            toneGenerator.startTone(sound, DURATION_MS);
        } catch (RuntimeException e) {
            // 音频设备不可用时不响
            LogUtils.e("SoundUtils", e.getMessage());
        }
    }
}
