/*
 * Audio event callbacks layered on the room callbacks. Subclasses must handle audio mixing finish
 * and state changes, route changes and stream messages. Audio quality and volume reports default
 * to doing nothing.
 */
package com.sysadex.videolibrary.interfac;

import com.sysadex.videolibrary.IRtcEngineEventHandler;

/**
 * 音频逻辑的事件回调
 */

public abstract class OnAudioListener extends OnRoomStatusListener {


    public abstract void onAudioMixingFinished();

    public abstract void onAudioMixingStateChanged(int state, int reason);

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public abstract void onAudioRouteChanged(int routing);

    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public abstract void onStreamMessage(int uid, int streamId, byte[] data);


}
