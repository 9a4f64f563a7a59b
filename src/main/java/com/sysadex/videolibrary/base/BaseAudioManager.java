/*
 * Defines the audio-engine contract that SDK-specific managers fill in, with T naming the SDK
 * engine class a subclass drives. Subclasses take their setup through setParameter, then expose
 * role switching, background-music mixing, voice effects, volume and mute controls. Boolean
 * methods report success, and int methods return an SDK result or a position. Only destroy has a
 * body, and it is empty, so a subclass overrides it only when it holds resources to release.
 */
package com.sysadex.videolibrary.base;

import android.content.Context;

import com.sysadex.videolibrary.bean.AudioConfigEngine;
import com.sysadex.videolibrary.interfac.AudioInterface;
import com.sysadex.videolibrary.interfac.OnAudioListener;

/**
 *
 * @param <T> the specified sdk's engine
 */
public abstract class BaseAudioManager<T> implements AudioInterface {
    public abstract void setOnAudioListener(OnAudioListener onAudioListener);

    /**
     * roleType takes Constant.CLIENT_ROLE_BROADCASTER or CLIENT_ROLE_AUDIENCE.
     */
    public abstract void setClientRole(int roleType, String streamType);

    public abstract void setParameter(Context context, AudioConfigEngine audioConfigEngine);

    public abstract boolean startAudioMixing(String filePath, int loopbackCount);

    public abstract boolean resumeAudioMixing();

    public abstract boolean pauseAudioMixing();

    public abstract boolean stopAudioMixing();

    public abstract int getAudioMixingDuration();

    public abstract int getAudioMixingCurrentPosition();

    /**
     * Returns an int result, while seekToDuration below moves to the same kind of position without
     * reporting anything.
     */
    public abstract int setAudioMixingPosition(int pos);

    public abstract void seekToDuration(int pos);

    public abstract void changeVoice(int type);

    public abstract void mixVoice(int type);

    public abstract void setAudioVolume(int volume);

    public abstract boolean setAudioMixingVolume(int volume);

    public abstract boolean adjustAudioMixingPublishVolume(int volume);

    public abstract boolean setInEarMonitoring(boolean inEarMonitoring);

    public abstract void setInEarMonitoringVolume(int volume);

    public abstract int adjustRecordingSignalVolume(int volumeSign);

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int muteAllRemoteAudioStreams(boolean mute);

    public abstract int muteRemoteAudioStream(int uid, boolean mute);

    public abstract int setEnableSpeakerphone(boolean enable);

    public void destroy(){}
}
