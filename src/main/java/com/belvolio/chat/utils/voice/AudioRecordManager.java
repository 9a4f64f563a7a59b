/*
 * A single shared instance holds the recorder, its output stream and file, and a cancel flag.
 * startRecord opens them, stopRecord closes them and decides what happens to the file, and
 * destroyRecord frees them without deciding. While a take runs, the tick runnable re-posts itself
 * every TICK ms on a main-thread handler, so listener calls from it arrive on the main thread.
 * willCancelRecord and continueRecord toggle the cancel flag, which matters when the take stops.
 * The save path and listener must be set before startRecord; with no path it does nothing.
 */
package com.belvolio.chat.utils.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lee.module_base.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records one voice message at a time with the microphone (MediaRecorder, AMR narrow band) into
 * the save path. While recording it reports the volume and, in the last 10 seconds, the seconds
 * left; at the maximum length it stops by itself. Stopping sends the file to the listener, unless
 * the take was marked for cancel or is shorter than one second.
 */
public class AudioRecordManager {
    /**
     * In ms: a take shorter than 1000 ms is deleted as too short.
     */
    private static final int MIN_DURATION = 1000;
    /**
     * Delay between ticks, in ms.
     */
    private static final int TICK = 150;
    private static AudioRecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    private MediaRecorder recorder;
    private FileOutputStream output;
    private File file;
    private String savePath;
    /**
     * In seconds; the tick multiplies it by 1000 before comparing.
     */
    private int maxDuration = 60;
    private long startTime;
    private boolean cancel;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Ends the loop if the recorder was freed between posts.
            if (recorder == null) {
                return;
            }
            long duration = SystemClock.elapsedRealtime() - startTime;
            // Example: with maxDuration 60 the take stops once 60000 ms have passed. stopRecord
            // handles the file as it would for a manual stop, and destroyRecord after it finds
            // nothing left to free.
            if (duration >= maxDuration * 1000L) {
                stopRecord();
                destroyRecord();
                return;
            }
            // getMaxAmplitude gives the peak since its previous call, so each tick reports about
            // the last 150 ms.
            int amplitude = recorder.getMaxAmplitude();
            if (listener != null) {
                // An amplitude of 1000 gives 20 × 3 = 60. An amplitude of 0 or 1 gives 0, which
                // avoids taking log10 of 0.
                listener.onAudioDBChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
                // Seconds left, rounded up. With maxDuration 60 and 50200 ms gone, (60000 − 50200
                // + 999) / 1000 = 10, so the countdown shows 10. At 49999 ms gone the result is 11
                // and nothing is shown.
                int left = (int) ((maxDuration * 1000L - duration + 999) / 1000);
                // Held back while a cancel is pending, so the cancel tip stays on screen.
                if (left <= 10 && !cancel) {
                    listener.setTimeoutTipView(left);
                }
            }
            // Only reached below the maximum; stopRecord and destroyRecord remove the pending
            // post.
            handler.postDelayed(this, TICK);
        }
    };

    private AudioRecordManager() {
    }

    /**
     * The first call creates the shared instance and later calls return it. There is no lock, so
     * the first use should happen on a single thread.
     */
    public static AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /**
     * @param seconds the longest a take may be
     */
    public void setMaxVoiceDuration(int seconds) {
        // Also takes effect during a take, at the next tick.
        maxDuration = seconds;
    }

    public void setAudioSavePath(String path) {
        savePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A take already running, or no save path, makes this a no-op with no listener call.
        if (recorder != null || savePath == null) {
            return;
        }
        cancel = false;
        // The file is named after the current time in ms, with .amr, inside savePath.
        file = new File(savePath, System.currentTimeMillis() + ".amr");
        try {
            output = new FileOutputStream(file);
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The recorder writes through the stream's descriptor, so the stream stays open until
            // destroyRecord closes it.
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("record failed " + e);
            // On failure the partly built recorder and stream are freed and the file removed; the
            // listener hears nothing. destroyRecord copes with output still being null.
            destroyRecord();
            file.delete();
            return;
        }
        // Taken after start() succeeds, so preparation time is not counted.
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.initTipView();
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
        handler.postDelayed(tick, TICK);
    }

    /** The finger left the button: letting go now throws the take away. */
    public void willCancelRecord() {
        // Acts only while recording and not already pending, so the cancel tip is not shown twice.
        if (recorder != null && !cancel) {
            cancel = true;
            if (listener != null) {
                listener.setCancelTipView();
            }
        }
    }

    public void continueRecord() {
        if (recorder != null && cancel) {
            cancel = false;
            if (listener != null) {
                listener.setRecordingTipView();
            }
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Stops the countdown first, so no tick runs between here and the release.
        handler.removeCallbacks(tick);
        // Measured before stop(), in ms.
        int duration = (int) (SystemClock.elapsedRealtime() - startTime);
        try {
            // stop() can throw, e.g. when called very soon after start. The error is only logged,
            // and the file is still handled below.
            recorder.stop();
        } catch (RuntimeException e) {
            LogUtils.e("stop record failed " + e);
        }
        destroyRecord();
        // Cancel wins over length: a cancelled 5-second take is deleted with no short tip. An
        // uncancelled take of 2500 ms reaches onFinish with 2, the whole seconds rounded down.
        if (cancel) {
            file.delete();
        } else if (duration < MIN_DURATION) {
            file.delete();
            if (listener != null) {
                listener.setAudioShortTipView();
            }
        } else if (listener != null) {
            listener.onFinish(Uri.fromFile(file), duration / 1000);
        }
        // destroyTipView comes last in every case, after any short tip or onFinish.
        if (listener != null) {
            listener.destroyTipView();
        }
    }

    /** Frees the recorder; a take that was not stopped is lost. */
    public void destroyRecord() {
        // Also stops the tick, so this can be called on its own, e.g. from destroy.
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            output = null;
        }
    }

    public void destroy() {
        destroyRecord();
        // With the listener cleared, later calls report to nobody until a new one is set.
        listener = null;
    }
}
