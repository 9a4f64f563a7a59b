// Stand-in for Agora RTC 3.x (io.agora.rtc): the engine's event callbacks that
// com.sysadex.videolibrary overrides. Every callback is empty by default.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * The SDK's RtcStats also carries traffic, user count and CPU figures. Only totalDuration is
     * kept here.
     */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onError(int err) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }
}
