/*
 * Plain data holders that mirror engine callback values for listeners of this library.
 */
package com.sysadex.videolibrary;

/**
 * The library's own event types, so that listeners of this library do not depend on the Agora
 * classes; AgoraAudioManager copies the engine's values into them.
 */
public class IRtcEngineEventHandler {

    /**
     * One speaker of a volume report; uid 0 is the local user.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }
}
