/*
 * Video event callbacks that add first remote frame decoding and stream messages to the room
 * events.
 */
package com.sysadex.videolibrary.interfac;

/**
 * 视频的事件回调
 */
public abstract class OnVideoListener extends OnRoomStatusListener{

    public abstract void onFirstRemoteVideoDecoded(int uid);

    public abstract void onStreamMessage(int uid, int streamId, byte[] data);

}
