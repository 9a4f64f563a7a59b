/*
 * Wraps the RtcEngine SDK behind BaseAudioManager, turning the library's audio calls into plain
 * success flags or result codes. Callers run setParameter first, which stores the context, app ID,
 * channel profile and playback volume. Then init creates the engine with mRtcEventHandler and
 * applies those settings, and then joinRoom can be called. Engine events flow through
 * mRtcEventHandler to the registered OnAudioListener, with SDK error numbers mapped to
 * Constant.CustomErrCode values. Methods guarded by a null check on rtcEngine return -1, false, 0
 * or nothing before init and after destroy.
 */
package com.sysadex.videolibrary.base.agora;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.sysadex.videolibrary.FRtcEngine;
import com.sysadex.videolibrary.base.BaseAudioManager;
import com.sysadex.videolibrary.base.Constant;
import com.sysadex.videolibrary.bean.AudioConfigEngine;
import com.sysadex.videolibrary.interfac.OnAudioListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;

public class AgoraAudioManager extends BaseAudioManager<RtcEngine> {

    /**
     * Created only in init and cleared in destroy; the null checks in the other methods test this
     * field.
     */
    private RtcEngine rtcEngine;
    private OnAudioListener listener;
    private final String TAG = getClass().getSimpleName();
    private String appId ;
    private Context context;

    /**
     * Copied from the config in setParameter and applied once by init through
     * adjustPlaybackSignalVolume. setAudioVolume changes the engine without updating this field.
     */
    private int volume; // agora  0~400

    /**
     * Passed to setChannelProfile in init; it stays 0 until setParameter copies a value in.
     */
    private int profile ;//ChannelProfile


    public void setApplication(Application mApplication) {
    }

    /**
     * Keeps the context for init and isWifiConnected. With a null config only the context is
     * stored, so appId keeps its earlier value, and init throws if appId was never set.
     */
    public void setParameter(Context context , AudioConfigEngine audioConfigEngine) {
        this.context = context;
        if(audioConfigEngine != null){
            boolean highQualitFullband=audioConfigEngine.highQualitFullband;
            boolean highQualitStereo=audioConfigEngine.highQualitStereo;
            boolean highQualitFullBitrate=audioConfigEngine.highQualitFullBitrate;
            boolean defaultToSpeaker=audioConfigEngine.defaultToSpeaker;
            boolean webSdkEnabled=audioConfigEngine.webSdkEnabled;

            // A null or empty appId in the config falls back to FRtcEngine.getAgoraId().
            if (!TextUtils.isEmpty(audioConfigEngine.appId)) {
                this.appId = audioConfigEngine.appId;
            }else{
                appId=FRtcEngine.getAgoraId();
            }
            // The guard tests the stored field, not the incoming value. Fields start at 0, so the
            // first call copies the value. Once a config has delivered -1, later calls leave the
            // field at -1.
            if(volume != -1){
                volume = audioConfigEngine.volume;
                Log.e(TAG,"volume~~:" + volume );
            }
            if(profile != -1){
                profile = audioConfigEngine.profile;
                Log.e(TAG,"profile~~:" + profile );
            }

        }
        Log.e(TAG,"parameters ：：： "+audioConfigEngine);
    }

    @Override
    public void setClientRole(int roleType, String streamType) {
        // The engine exists only after init, so a role request made before then is dropped.
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setClientRole(roleType);//agora Constants.CLIENT_ROLE_BROADCASTER : 1 Constants.CLIENT_ROLE_AUDIENCE:2
    }

    /**
     * Returns false when no context has been stored, when the connectivity service is unavailable,
     * or when there is no active network. Otherwise it returns true only for a Wi-Fi connection.
     */
    public boolean isWifiConnected() {
        boolean isWifiConnected = false;
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                isWifiConnected = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return isWifiConnected;
    }

    /**
     * Must follow setParameter, because it reads appId, context, profile and volume from it.
     */
    public void init() {

        // App ID is required.
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("NEED TO use your App ID");
        }

        // create a RtcEngine instance
        try {
            // Creation failures are logged and rethrown as a RuntimeException that carries the
            // original stack trace.
            rtcEngine = RtcEngine.create(context, appId, mRtcEventHandler);

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e).toString());
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        rtcEngine.setAudioProfile(4,3);

        // The stored profile and volume go in first. Then fixed starting levels are set for
        // recording (120), mixing (70) and in-ear monitoring (100), which the setter methods can
        // change later.
        rtcEngine.setChannelProfile(profile);
        rtcEngine.adjustPlaybackSignalVolume(volume);
        rtcEngine.adjustRecordingSignalVolume(120);
        rtcEngine.adjustAudioMixingVolume(70);
        rtcEngine.setInEarMonitoringVolume(100);
        // Volume reports every 1000 ms drive onAudioVolumeIndication below, so listeners get
        // speaker levels about once a second.
        rtcEngine.enableAudioVolumeIndication(1000, 3 , false);

        // The directory is created before setLogFile so the log file has a place to go. The
        // results of mkdirs, setLogFile and setLogFilter are only logged, so a logging failure
        // does not stop init.
        String logDir = Environment.getExternalStorageDirectory()+"/pie/log/log_agora/";
        String logPath = logDir+"agora-rtc.log";
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        int num = rtcEngine.setLogFile(logPath);
        Log.e(TAG,"setLogFile~~:" + logPath + ", code:" +num);

        num = rtcEngine.setLogFilter(0x80f);
        Log.e(TAG,"setLogFilter~~: 0x80f, code:" +num);
    }

    @Override
    public int joinRoom(String roomName, int uid) {
        if (rtcEngine == null) {
            return -1;
        }
        // Passes a null token and null optional info, and passes uid as given. The return value
        // only reports whether the request was accepted; a successful join arrives later through
        // onJoinChannelSuccess.
        int num = rtcEngine.joinChannel(null, roomName, null, uid);
        Log.e(TAG, "joinRoom ~~~roomName:"+roomName+", uid:"+uid+", code :" + num);
        // Audio is enabled after the join call whatever its result, and this code is only logged.
        int enableAudio = rtcEngine.enableAudio();
        Log.e(TAG, "enableAudio ~~~code _"+ enableAudio);
        return num;
    }

    @Override
    public void leaveRoom() {
        if (rtcEngine == null) {
            return;
        }
        int num = rtcEngine.leaveChannel();
        Log.e(TAG, "leaveChannel ~~~code _"+  num);
    }

    @Override
    public void destroy() {
        // RtcEngine.destroy is static, so it releases the SDK engine even when rtcEngine is
        // already null. Clearing both fields makes later calls take their null branches and stops
        // events from reaching the old listener. init must run again before the manager is reused.
        RtcEngine.destroy();
        rtcEngine = null;
        listener = null;
    }



    /**
     * The mute and speaker methods return -1 without an engine and otherwise return the SDK's own
     * result code.
     */
    public int muteLocalAudioStream(boolean mute) {
        if (rtcEngine == null) {
            return -1;
        }
        return rtcEngine.muteLocalAudioStream(mute);
    }

    public int muteAllRemoteAudioStreams(boolean mute) {
        if (rtcEngine == null) {
            return -1;
        }
        return rtcEngine.muteAllRemoteAudioStreams(mute);
    }

    public int muteRemoteAudioStream(int uid, boolean mute) {
        if (rtcEngine == null) {
            return -1;
        }
        return rtcEngine.muteRemoteAudioStream(uid, mute);
    }

    public int setEnableSpeakerphone(boolean enable) {
        if (rtcEngine == null) {
            return -1;
        }
        return rtcEngine.setEnableSpeakerphone(enable);
    }

    /**
     * Created along with the object and handed to RtcEngine.create in init. Each callback forwards
     * to listener only when one is set, because the field is null before setOnAudioListener and
     * after destroy.
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {///Callback
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.e(TAG, "onJoinChannelSuccess , uid:"+uid+", channel:"+channel+", elapsed:"+elapsed);
            if(listener != null){
                listener.onJoinRoomSuccess(channel,uid);
            }

        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            //totalDuration 用户在频道内逗留的时长
            int time_total = stats.totalDuration;
            Log.e(TAG,"totalDuration ::"+time_total);
            if(listener != null){
                listener.onLeaveRoomSuccess(time_total);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Log.e(TAG,"onUserOffline ::"+uid);
            if(listener != null){
                listener.onUserOffline(uid);
            }
        }

       @Override
        public void onAudioRouteChanged(final int routing) {
            Log.e(TAG,"routing = "+routing);
            if(listener != null){
                listener.onAudioRouteChanged(routing);
            }
       }

        @Override
        public void onError(int errCode) {
            Log.e(TAG,"error code = "+errCode);
            // Raw SDK error numbers go through customOnError instead of being passed on directly.
            customOnError(errCode);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            Log.e(TAG," Client Role Changed , oldRole _" + oldRole +",newRole _" + newRole);
            if(listener != null){
                listener.onClientRoleChanged(oldRole , newRole);
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            if(listener != null){
                listener.onAudioQuality(uid,quality,delay,lost);
            }
        }


        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.e(TAG," onUserJoined , uid _"+uid+",elapsed _" + elapsed);
            if(listener != null){
                listener.onUserJoined(uid,elapsed);
            }

        }

        // Builds the library's own AudioVolumeInfo array, with one entry per speaker and the uid
        // and volume copied over, so listeners never see SDK types. The array is built and logged
        // even when no listener is set, and totalVolume is forwarded unchanged.
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
            // convert to the library's own volume info type
            final com.sysadex.videolibrary.IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos =
                    new com.sysadex.videolibrary.IRtcEngineEventHandler.AudioVolumeInfo[speakers.length];
            for (int i = 0; i < speakers.length; i++) {
                com.sysadex.videolibrary.IRtcEngineEventHandler.AudioVolumeInfo volumeInfo =
                        new com.sysadex.videolibrary.IRtcEngineEventHandler.AudioVolumeInfo();
                volumeInfo.uid = speakers[i].uid;
                volumeInfo.volume = speakers[i].volume;
                volumeInfos[i] = volumeInfo;
                Log.i("hahhaha","id===="+volumeInfo.uid + "==========volume====" + volumeInfo.volume);
            }
            if(listener != null){
                listener.onAudioVolumeIndication(volumeInfos, totalVolume);
            }

        }

        @Override
        public void onAudioMixingFinished() {
            Log.e("AgoraAudioManager", "onAudioMixingFinished()");
            if(listener != null){
                listener.onAudioMixingFinished();
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            Log.e("AgoraAudioManager", "onStreamMessage, uid == " + uid + ", data:"+data);
            if(listener != null){
                listener.onStreamMessage(uid,streamId,data);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            // The superclass handler runs first, then the state and reason go to the listener as
            // received.
            super.onAudioMixingStateChanged(state, reason);
            if(listener != null){
                listener.onAudioMixingStateChanged(state,reason);
            }
        }
    };

    /**
     * Can be called before or after init, because the handler reads this field each time an event
     * fires.
     */
    public void setOnAudioListener(OnAudioListener listener) {
        this.listener = listener;
    }



    /**
     * 音效
     * @param type 0：普通,1：儿童,2：老男人,3：老妖婆
     */
    public void changeVoice(int type) {//1：儿童,2：老男人,3：老妖婆  0 : 关闭音效
        if (rtcEngine == null) {
            return;
        }
        // Types 0 to 3 match Constant.VoiceCode and go to setLocalVoiceChanger unchanged; for
        // example, 2 selects voice changer 2. Any other type leaves the current effect in place.
        switch (type){
            case 0:
                // 0 关闭
                rtcEngine.setLocalVoiceChanger(0);
                break;
            case 1:
                // 1 儿童
                rtcEngine.setLocalVoiceChanger(1);
                break;
            case 2:
                // 2  老男人
                rtcEngine.setLocalVoiceChanger(2);
                break;
            case 3:
                // 3 老妖婆
                rtcEngine.setLocalVoiceChanger(3);
                break;
        }
    }

    /**
     * 房间音效
     * @param reverb room effect type
     */
    public void mixVoice(int reverb) {
        /**
         * MIX_NONE = 0 ;//0：普通
         * MIX_ROOM = 1 ;//1：小房间
         * MIX_HALL = 2 ;//2：大厅
         * MIX_CLUB = 3 ;//3：社交
         */
        switch (reverb){
            // Constant.MixCode values become reverb presets: 0 to 0, 1 to 7, 2 to 2 and 3 to 5, so
            // MIX_ROOM selects preset 7. An unmatched value makes no call.
            case 0:
                //关闭
                rtcEngine.setLocalVoiceReverbPreset(0);
                break;
            case 1:
                //小房间
                rtcEngine.setLocalVoiceReverbPreset(7);
                break;
            case 2:
                //大厅
                rtcEngine.setLocalVoiceReverbPreset(2);
                break;
            case 3:
                // 社交
                rtcEngine.setLocalVoiceReverbPreset(5);
                break;

        }

    }
    @Override
    public void bitrate() {

    }

    /**
     * Sets playback volume directly on the engine; the volume field keeps the value that init
     * applied.
     */
    public void setAudioVolume(int volume){
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.adjustPlaybackSignalVolume(volume);

    }


    @Override
    public void changeRole() {

    }



    /**
     * With no listener set, the error is dropped without being mapped or logged here. Unlisted
     * codes become ERR_UNKNOWN. For example, SDK error 1012 becomes ERR_DEV_MIC_ERR (100002001),
     * and 17 or 18 become ERR_IGNORE.
     */
    private void customOnError(int errCode){
        if(listener != null){
            String status = "PiELog onError:"+errCode;
            Log.e(TAG,status);
            int errCust = Constant.CustomErrCode.ERR_UNKNOWN;
            switch (errCode){
                case 17:
                case 18:
                    errCust = Constant.CustomErrCode.ERR_IGNORE;
                    break;
                case 1011:
                case 1012:
                    errCust = Constant.CustomErrCode.ERR_DEV_MIC_ERR;
                    break;
                case 1027:
//                  权限禁止
                    errCust = Constant.CustomErrCode.ERR_PERMISSION_MIC_DENY;
                    break;
                case 119:
//                  切换观众和主播
                    errCust = Constant.CustomErrCode.ERR_CHANGE_ROLE_FAILED;
                    break;
            }
            listener.onError(errCust);
        }
    }

    /**
     *
     * @param path  music file path
     * @param times  loop count
     * @return true if mixing started
     */
    @Override
    public boolean startAudioMixing(String path, int times)  {///
        // Returns false without an engine, for a null or empty path, or when the SDK returns a
        // non-zero code; only code 0 counts as started. times is passed as the SDK's cycle count.
        if (rtcEngine != null) {
            if(path != null){
                if(!path.isEmpty()){
                    int num = rtcEngine.startAudioMixing(path, false , false, times);
                    Log.e(TAG,"startAudioMixing ~~~code : "+num);
                    if(num == 0){
                        return true ;
                    }
                }
            }

        }
        return false ;
    }

    @Override
    public boolean resumeAudioMixing() {
        // Resume, pause and stop report true only when the SDK returns 0.
        if (rtcEngine != null) {
            int num  = rtcEngine.resumeAudioMixing();
            if(num == 0){
                return true ;
            }
        }
        return false ;
    }
    @Override
    public boolean pauseAudioMixing() {
        if (rtcEngine != null) {
            int num  = rtcEngine.pauseAudioMixing();
            if(num == 0){
                return true ;
            }
        }
        return false ;
    }

    @Override
    public boolean stopAudioMixing() {
        if (rtcEngine != null) {
            int num  = rtcEngine.stopAudioMixing();
            if(num == 0){
                return true ;
            }
        }
        return false ;
    }
    @Override
    public int getAudioMixingDuration() {//the length of the background music
        // Returns 0 without an engine, which callers cannot tell apart from a track of length
        // zero.
        if (rtcEngine != null) {
            return rtcEngine.getAudioMixingDuration();
        }
        return 0 ;
    }
    @Override
    public int getAudioMixingCurrentPosition() {//current time
        if (rtcEngine != null) {
            return rtcEngine.getAudioMixingCurrentPosition();
        }
        return 0 ;
    }
    @Override
    public int setAudioMixingPosition(int pos) {
        // Without an engine this returns 0, the same value the other methods treat as SDK success.
        if (rtcEngine != null) {
            return rtcEngine.setAudioMixingPosition(pos);
        }
        return 0 ;
    }
    @Override
    public void seekToDuration(int pos) {
        if (rtcEngine == null) {
            return;
        }
        // Does the same seek as setAudioMixingPosition but discards the SDK result.
        rtcEngine.setAudioMixingPosition(pos);
    }

    /**
     * Both mixing volume setters return true only on SDK code 0; init starts the mixing volume at
     * 70.
     */
    public boolean setAudioMixingVolume(int volume) {
        if (rtcEngine != null) {
            int num  = rtcEngine.adjustAudioMixingVolume(volume);
            if(num == 0){return true ;}
        }
        return false ;
    }

    public boolean adjustAudioMixingPublishVolume(int volume) {
        if (rtcEngine != null) {
            int num  = rtcEngine.adjustAudioMixingPublishVolume(volume);
            if(num == 0){return true ;}
        }
        return false ;
    }

    /**
     * Returns true only when the SDK accepts the change with code 0, and false without an engine.
     */
    public boolean setInEarMonitoring(boolean enable){///effective on device that support ear monitoring ,
        if(rtcEngine != null){
            int num = rtcEngine.enableInEarMonitoring(enable);
            if(num == 0){
                return true ;
            }
        }
        return false ;
    }

    @Override
    public void setInEarMonitoringVolume(int volume) {//0~100
        if (rtcEngine != null) {
            rtcEngine.setInEarMonitoringVolume(volume);
        }
    }
    @Override
    public int adjustRecordingSignalVolume(int volumeSign) {
        if (rtcEngine != null) {
             return rtcEngine.adjustRecordingSignalVolume(volumeSign);
        }else{
            return -1 ;
        }
    }

}
