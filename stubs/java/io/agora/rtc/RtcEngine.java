// Stand-in for Agora RTC 3.x (io.agora.rtc.RtcEngine), a device: the served full-sdk needs native
// libraries that cannot load here. This plain stand-in captures, sends and plays no audio. It
// keeps the engine's state (channel, role, audio route, the mixing track and its clock) and reports
// to the IRtcEngineEventHandler on the main thread as the SDK does. Only the members that
// com.sysadex.videolibrary calls are here; they return 0 on success and a negative error code
// otherwise.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;

public class RtcEngine {

    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static final int MIXING_PLAYING = 710;
    private static final int MIXING_PAUSED = 711;
    private static final int MIXING_STOPPED = 713;
    private static final int MIXING_FAILED = 714;
    private static final int REASON_CAN_NOT_OPEN = 701;
    private static final int REASON_STARTED_BY_USER = 720;
    private static final int REASON_ALL_LOOPS_COMPLETED = 723;
    private static final int REASON_STOPPED_BY_USER = 724;
    private static final int REASON_PAUSED_BY_USER = 725;
    private static final int REASON_RESUMED_BY_USER = 726;

    private static final int ROUTE_EARPIECE = 1;
    private static final int ROUTE_SPEAKERPHONE = 3;

    private static RtcEngine engine;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler eventHandler;

    private String channel;
    private long joinedAt;
    private int role = 2;
    private boolean speakerphone = true;

    private String mixingPath;
    private int mixingDuration;
    private int mixingCycle;
    private int mixingPosition;
    private long mixingStartedAt;
    private boolean mixingPaused;
    private final Runnable mixingEnd = () -> {
        mixingPath = null;
        report(h -> h.onAudioMixingStateChanged(MIXING_STOPPED, REASON_ALL_LOOPS_COMPLETED));
        report(IRtcEngineEventHandler::onAudioMixingFinished);
    };

    private RtcEngine() {
    }

    /**
     * One engine per process, as in the SDK: a second create hands back the same engine with the
     * new handler.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (engine == null) {
            engine = new RtcEngine();
        }
        engine.eventHandler = handler;
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) {
            engine.handler.removeCallbacksAndMessages(null);
            engine.eventHandler = null;
            engine = null;
        }
    }

    /**
     * The join succeeds at once, with no server involved. No remote user ever appears, so
     * onUserJoined, onUserOffline, onAudioQuality, onStreamMessage and onError are never reported
     * by this engine.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        long start = SystemClock.elapsedRealtime();
        channel = channelName;
        joinedAt = start;
        // An optionalUid of 0 is reported as 0, whereas the SDK picks a uid of its own in that
        // case.
        report(h -> h.onJoinChannelSuccess(channelName, optionalUid, (int) (SystemClock.elapsedRealtime() - start)));
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            channel = null;
            report(h -> h.onLeaveChannel(stats));
        }
        return 0;
    }

    public int setClientRole(int newRole) {
        if (newRole != 1 && newRole != 2) {
            return ERR_INVALID_ARGUMENT;
        }
        int oldRole = role;
        role = newRole;
        if (channel != null && oldRole != newRole) {
            report(h -> h.onClientRoleChanged(oldRole, newRole));
        }
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        boolean changed = speakerphone != enabled;
        speakerphone = enabled;
        if (channel != null && changed) {
            report(h -> h.onAudioRouteChanged(enabled ? ROUTE_SPEAKERPHONE : ROUTE_EARPIECE));
        }
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    /**
     * Nothing reports volumes here, while the SDK calls onAudioVolumeIndication every interval
     * milliseconds once interval is above 0.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return TextUtils.isEmpty(filePath) ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int remoteUid, boolean muted) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return inRange(volume, 400);
    }

    public int adjustRecordingSignalVolume(int volume) {
        return inRange(volume, 400);
    }

    public int adjustAudioMixingVolume(int volume) {
        return inRange(volume, 100);
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        return inRange(volume, 100);
    }

    public int setInEarMonitoringVolume(int volume) {
        return inRange(volume, 100);
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int setLocalVoiceChanger(int voiceChanger) {
        return voiceChanger < 0 ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setLocalVoiceReverbPreset(int preset) {
        return preset < 0 ? ERR_INVALID_ARGUMENT : 0;
    }

    /**
     * Plays the file for cycle loops (-1: until stopped). A local file that is missing fails with
     * state 714; the track length is read from the file's metadata, and a track of unknown length
     * plays until it is stopped.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (TextUtils.isEmpty(filePath) || cycle == 0 || cycle < -1) {
            return ERR_INVALID_ARGUMENT;
        }
        handler.removeCallbacks(mixingEnd);
        mixingPath = null;
        if (!filePath.contains("://") && !new File(filePath).isFile()) {
            report(h -> h.onAudioMixingStateChanged(MIXING_FAILED, REASON_CAN_NOT_OPEN));
            return 0;
        }
        mixingPath = filePath;
        mixingDuration = readDuration(filePath);
        mixingCycle = cycle;
        mixingPosition = 0;
        mixingPaused = false;
        mixingStartedAt = SystemClock.uptimeMillis();
        scheduleMixingEnd();
        report(h -> h.onAudioMixingStateChanged(MIXING_PLAYING, REASON_STARTED_BY_USER));
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingPath == null || mixingPaused) {
            return ERR_NOT_READY;
        }
        mixingPosition = getAudioMixingCurrentPosition();
        mixingPaused = true;
        handler.removeCallbacks(mixingEnd);
        report(h -> h.onAudioMixingStateChanged(MIXING_PAUSED, REASON_PAUSED_BY_USER));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null || !mixingPaused) {
            return ERR_NOT_READY;
        }
        mixingPaused = false;
        mixingStartedAt = SystemClock.uptimeMillis() - mixingPosition;
        scheduleMixingEnd();
        report(h -> h.onAudioMixingStateChanged(MIXING_PLAYING, REASON_RESUMED_BY_USER));
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingPath != null) {
            mixingPath = null;
            handler.removeCallbacks(mixingEnd);
            report(h -> h.onAudioMixingStateChanged(MIXING_STOPPED, REASON_STOPPED_BY_USER));
        }
        return 0;
    }

    /** Length of one loop in milliseconds, 0 when nothing plays or the length is unknown. */
    public int getAudioMixingDuration() {
        return mixingPath == null ? 0 : mixingDuration;
    }

    /** Position in the current loop in milliseconds. */
    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) {
            return 0;
        }
        long played = mixingPaused ? mixingPosition : SystemClock.uptimeMillis() - mixingStartedAt;
        return (int) (mixingDuration > 0 ? played % mixingDuration : played);
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingPath == null) {
            return ERR_NOT_READY;
        }
        if (pos < 0 || (mixingDuration > 0 && pos > mixingDuration)) {
            return ERR_INVALID_ARGUMENT;
        }
        long loopsDone = mixingDuration > 0 ? (SystemClock.uptimeMillis() - mixingStartedAt) / mixingDuration : 0;
        mixingPosition = pos;
        if (!mixingPaused) {
            mixingStartedAt = SystemClock.uptimeMillis() - loopsDone * mixingDuration - pos;
            scheduleMixingEnd();
        }
        return 0;
    }

    private void scheduleMixingEnd() {
        handler.removeCallbacks(mixingEnd);
        if (mixingDuration > 0 && mixingCycle > 0) {
            long end = mixingStartedAt + (long) mixingDuration * mixingCycle;
            handler.postAtTime(mixingEnd, end);
        }
    }

    private static int readDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int inRange(int volume, int max) {
        return volume < 0 || volume > max ? ERR_INVALID_ARGUMENT : 0;
    }

    private interface Event {
        void on(IRtcEngineEventHandler handler);
    }

    private void report(Event event) {
        handler.post(() -> {
            if (eventHandler != null) {
                event.on(eventHandler);
            }
        });
    }
}
