/*
 * A single shared instance keeps at most one MediaPlayer, together with its clip uri and listener;
 * release() drops all three at once. startPlay either resumes the paused player when asked for the
 * same uri, or releases whatever is there and prepares a new player synchronously. The listener
 * hears onStart when playback begins, onStop on failure, stop or pause, and onComplete when the
 * clip ends, after the player has already been released. Everything runs on the caller's thread
 * without locks.
 */
package com.belvolio.chat.utils.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lee.module_base.utils.LogUtils;

/**
 * Plays one voice message at a time (MediaPlayer). stop() pauses and keeps the clip, so that
 * seekTo moves in it and starting the same clip again goes on from there; stopPlay() ends a clip
 * that is playing. Times are in milliseconds.
 */
public class AudioPlayManager {
    private static final AudioPlayManager instance = new AudioPlayManager();

    private MediaPlayer player;
    private Uri uri;
    private IAudioPlayListener listener;

    private AudioPlayManager() {
    }

    public static AudioPlayManager getInstance() {
        return instance;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        // This is the resume case: a player exists, it is not playing and it holds the same uri
        // (e.g. after stop()), so it goes on from the paused spot or from any seekTo. A clip with
        // the same uri that is still playing falls through and restarts from the beginning. uri
        // must not be null, since equals is called on it.
        if (player != null && !player.isPlaying() && uri.equals(this.uri)) {
            this.listener = listener;
            player.start();
            // The listener is called here, at the failure branch and after a successful start
            // without any null check, so callers must pass one.
            listener.onStart(uri);
            return;
        }
        // Drops any other clip, or a clip that is still playing; its old listener gets no
        // callback.
        release();
        this.uri = uri;
        this.listener = listener;
        try {
            player = new MediaPlayer();
            player.setDataSource(context, uri);
            // The lambda reads the uri parameter rather than the field, because release() clears
            // the field before onComplete is called.
            player.setOnCompletionListener(mp -> {
                // Copied first, since release() sets the field to null.
                IAudioPlayListener done = this.listener;
                release();
                if (done != null) {
                    done.onComplete(uri);
                }
            });
            // prepare() blocks until the clip is ready, so a slow source holds up the caller.
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtils.e("play failed " + e);
            release();
            // A failure reports onStop, not onStart, with the requested uri.
            listener.onStop(uri);
            return;
        }
        listener.onStart(uri);
    }

    /** Ends the clip that is playing; a paused one stays to go on from. */
    public void stopPlay() {
        if (player != null && player.isPlaying()) {
            IAudioPlayListener stopped = listener;
            Uri clip = uri;
            // Released before onStop, so a listener that calls startPlay from onStop finds the
            // manager empty.
            release();
            if (stopped != null) {
                stopped.onStop(clip);
            }
        }
    }

    /** Pauses the clip. */
    public void stop() {
        if (player != null && player.isPlaying()) {
            // The player and uri are kept, so a later startPlay with the same uri resumes from
            // here.
            player.pause();
            if (listener != null) {
                listener.onStop(uri);
            }
        }
    }

    public void seekTo(int millis) {
        if (player != null) {
            player.seekTo(millis);
        }
    }

    public int getPlayerProgress() {
        // 0 when nothing is loaded; otherwise the position in ms, which is also valid while
        // paused.
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getPlayerTime() {
        return player == null ? 0 : player.getDuration();
    }

    /**
     * Called before every new clip, on completion, on failure and from stopPlay. It leaves the
     * empty state that startPlay's resume check treats as nothing loaded.
     */
    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        uri = null;
        listener = null;
    }
}
