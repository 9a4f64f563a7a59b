/*
 * Holds process-wide static settings: the selected SDK type and two ids. FSAudioManager reads the
 * SDK type on each init to choose its audio implementation.
 */
package com.sysadex.videolibrary;

public class FRtcEngine {
    private static String agoraId;
    private static String zegoId;
    private static String sdkType;

    public FRtcEngine() {
    }

    public static void setAgoraID(String id) {
        agoraId = id;
    }

    public static void setSdkType(String type) {
        sdkType = type;
    }

    public static String getAgoraId() {
        return agoraId;
    }

    public static String getZegoId() {
        return zegoId;
    }

    public static void setZegoId(String zegoId) {
        FRtcEngine.zegoId = zegoId;
    }

    public static String getSdkType() {
        return sdkType;
    }
}
