/*
 * Holds audio engine settings as public mutable fields with defaults: the three quality flags on,
 * speaker off, volume 200, web SDK on and profile 1. Callers read and write the fields directly,
 * and nothing checks their values.
 */
package com.sysadex.videolibrary.bean;

/**
 * 功能描述: Engine 的 Audio配置
 **/

public class AudioConfigEngine {
    public String type ;

    public String appId ;

    //音频品质是否打开 more bits per sampel
    public boolean highQualitFullband = true ;
    //音频品质是否打开 立体声
    public boolean highQualitStereo = true ;
    //音频品质是否打开 全码率
    public boolean highQualitFullBitrate = true ;
    //是否采用扬声器
    public boolean defaultToSpeaker = false ;
    //音量大小
    public int volume = 200;
    //是否开启Web SDK
    public boolean webSdkEnabled = true ;
    //编码配置
    public int profile = 1 ;

    public String logFilePath ;

    @Override
    public String toString() {
        // Builds a multi-line summary with one bracketed line per value; type and appId are left
        // out, and a null logFilePath prints as 'null' inside quotes.
        return "AudioConfigEngine[" +
                "  \n [ highQualitFullband = " + highQualitFullband +"]" +
                " \n [ highQualitStereo = " + highQualitStereo +"]" +
                " \n [ highQualitFullBitrate = " + highQualitFullBitrate +"]" +
                " \n [ defaultToSpeaker = " + defaultToSpeaker +"]" +
                " \n [ volume = " + volume +"]" +
                " \n [ webSdkEnabled = " + webSdkEnabled +"]" +
                " \n [ profile = " + profile +"]" +
                " \n [ logFilePath = '" + logFilePath +"']";
    }
}
