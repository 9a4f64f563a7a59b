/*
 * Wraps a pluggable audio-call engine behind one singleton. init reads the SDK type from
 * FRtcEngine, builds the matching BaseAudioManager once, configures it and calls its init. The
 * call, role, speaker, mute and mixing methods forward to that engine and return -1, false or 0
 * when none exists. destroy tears the engine down and drops both static references, so init must
 * run again before later calls have any effect.
 */
package com.sysadex.videolibrary;

import android.app.Application;
import android.util.Log;

import com.sysadex.videolibrary.base.BaseAudioManager;
import com.sysadex.videolibrary.base.agora.AgoraAudioManager;
import com.sysadex.videolibrary.bean.AudioConfigEngine;
import com.sysadex.videolibrary.interfac.OnAudioListener;
import com.sysadex.videolibrary.logutils.LogUtlis;

public class FSAudioManager {
    private static volatile FSAudioManager fsAudioManager;
    private final String TAG = getClass().getSimpleName();
    private AudioConfigEngine configEngine = new AudioConfigEngine();
    /**
     * Read when the class loads, then reread on every init, so the value set in FRtcEngine before
     * init is the one used.
     */
    private static String defultSdkName = FRtcEngine.getSdkType();
    /**
     * Static, so the engine outlives a single wrapper instance and is shared by every caller until
     * destroy clears it.
     */
    private static BaseAudioManager audioManager;

    private FSAudioManager() {
    }

    /**
     * 获取 FSAudiomanager 单例
     */
    public static FSAudioManager getInstance() {
        if (fsAudioManager == null) {
            synchronized (FSAudioManager.class) {
                if (fsAudioManager == null) {
                    fsAudioManager = new FSAudioManager();
                }
            }
        }
        return fsAudioManager;
    }

    /**
     * 初始化音频 SDK
     */
    public FSAudioManager init(Application application, OnAudioListener listener) {
        // The short init overwrites profile with 1 on the current config, then uses it as the full
        // config.
        configEngine.profile = 1;
        init(application, configEngine, listener);
        return this;
    }

    /**
     * 初始化音频 SDK
     */
    public FSAudioManager init(Application application, AudioConfigEngine configEngine, OnAudioListener listener) {
        this.configEngine = configEngine;

        int mark = 0;//根据它走对应的audioManager实现类  1=agora
        defultSdkName = FRtcEngine.getSdkType();
        // A switch on a String throws NullPointerException when the value is null, so
        // FRtcEngine.setSdkType must be called before init.
        switch (defultSdkName) {
            case "agora":
                mark = 1;
                break;
            case "zego":
                mark = 2;//预留
                break;
        }

        // Only mark 1 ("agora") builds an engine. For "zego" or any other type nothing is created,
        // and audioManager keeps whatever an earlier init left in it.
        switch (mark) {
            case 1:
                //audioManager == null保证只创建一次
                if (audioManager == null) {
                    // Same double-checked pattern as getInstance, so concurrent inits create at
                    // most one AgoraAudioManager.
                    synchronized (FSAudioManager.class) {
                        if (audioManager == null) {
                            LogUtlis.e("PiELog", "使用Agora音频SDK");
                            audioManager = new AgoraAudioManager();
                        }
                    }
                }
                break;
            case 2:
                break;
            default:
                break;
        }

        // Parameters, listener and application are handed over before init(), so the engine has
        // its config and callback when it starts. This block runs on every init call, even when
        // the engine already existed.
        if (audioManager != null) {
            audioManager.setParameter(application.getApplicationContext(), configEngine);
            audioManager.setOnAudioListener(listener);
            audioManager.setApplication(application);
            audioManager.init();
        }
        return this;
    }


    /**
     * 开始音频通话
     *
     * @param channelName
     * @param callId
     */
    public FSAudioManager startCall(String channelName, int callId) {
        // The join code from joinRoom is logged there but not returned; startCall always returns
        // this for chaining.
        joinRoom(channelName, callId);
        return this;
    }

    /**
     * 加入房间
     *
     * @param channelName
     * @param callId
     */
    private int joinRoom(String channelName, int callId) {
        if (audioManager != null) {
            int joinRoom = audioManager.joinRoom(channelName, callId);
            Log.e(TAG, "joinRoom~~~roomName _" + channelName + "~~~ join code_" + joinRoom);
            return joinRoom;
        }
        // -1 marks "no engine", the same value the other int-returning methods use.
        return -1;
    }

    /**
     * 离开通道
     */
    public void leaveRoom() {
        if (audioManager != null) {
            audioManager.leaveRoom();
        }
    }


    /**
     * 停止音频通话
     */
    public void stopCall() {
        // Leaving first lets the engine leave the room before destroy releases it and clears the
        // singleton.
        leaveRoom();
        destroy();
    }


    /**
     * 设置用户角色
     *
     * @param clientRole
     */
    public FSAudioManager setClientRole(int clientRole, String audioKey) {
        if (audioManager != null) {
            audioManager.setClientRole(clientRole, audioKey);
        }
        return this;
    }

    /**
     * 设置扬声器
     *
     * @param enabled
     */
    public int setSpeaker(boolean enabled) {
        Log.e(TAG, "setSpeaker~~~ enabled _" + enabled);
        if (audioManager != null) {
            return audioManager.setEnableSpeakerphone(enabled);
        }
        return -1;
    }


    /**
     * 是否静音
     *
     * @param isMute
     */
    public int mute(boolean isMute) {
        Log.e("zyz----mute---", isMute + "");
        if (audioManager != null) {
            //录音信号音量
            int code;
            // Muting sets the local recording signal volume to 0, and unmuting sets it to 120,
            // instead of stopping the local stream.
            if (isMute) {
                code = audioManager.adjustRecordingSignalVolume(0);
            } else {
                code = audioManager.adjustRecordingSignalVolume(120);
            }
            return code;
        }
        return -1;
    }

    /**
     * 是否接收远端某用户的音频流
     *
     * @param uid
     * @param isMute
     */
    public int soundOne(int uid, boolean isMute) {
        if (audioManager != null) {
            // Affects only the stream of the given remote uid. sound() below applies the same flag
            // to all remote users.
            return audioManager.muteRemoteAudioStream(uid, isMute);
        }
        return -1;
    }


    /**
     * 是否接收远端所有用户的音频流
     *
     * @param isMute
     */
    public int sound(boolean isMute) {
        Log.e("zyz----mute---", isMute + "");
        if (audioManager != null) {
            return audioManager.muteAllRemoteAudioStreams(isMute);
        }
        return -1;
    }


    /**
     * 整个 RTC 流程销毁
     */
    public void destroy() {
        if (audioManager != null) {
            synchronized (FSAudioManager.class) {
                if (audioManager != null) {
                    // Mixing is stopped before the engine is destroyed. The engine reference is
                    // then nulled inside the lock, so a concurrent destroy finds null and skips.
                    audioManager.stopAudioMixing();
                    audioManager.destroy();
                    audioManager = null;
                }
            }
        }
        // Dropping the singleton makes the next getInstance() build a fresh wrapper, whose
        // configEngine is a new default AudioConfigEngine.
        fsAudioManager = null;
    }

    //----------混音----------

    /**
     * 混音
     *
     * @param filePath 音频地址
     * @param cycle    几次
     */
    public boolean startAudioMixing(String filePath, int cycle) {
        // cycle is passed through unchanged as the repeat count; with no engine nothing plays and
        // false is returned.
        if (audioManager != null) {
            return audioManager.startAudioMixing(filePath, cycle);
        }
        return false;
    }

    /**
     * 恢复播放混音文件
     */
    public boolean resumeAudioMixing() {
        if (audioManager != null) {
            return audioManager.resumeAudioMixing();
        }
        return false;
    }

    /**
     * 暂停播放混音文件
     */
    public boolean pauseAudioMixing() {
        if (audioManager != null) {
            return audioManager.pauseAudioMixing();
        }
        return false;
    }


    /**
     * 关闭混音
     */
    public boolean stopAudioMixing() {
        if (audioManager != null) {
            return audioManager.stopAudioMixing();
        }
        return false;
    }

    /**
     * 获取文件播放时长
     */
    public int getAudioMixingDuration() {
        if (audioManager != null) {
            return audioManager.getAudioMixingDuration();
        }
        // 0 here means "no engine", which a caller cannot tell apart from a real zero duration.
        return 0;
    }


    /**
     * 获得音频文件播放进度。
     */
    public int getAudioMixingCurrentPosition() {
        if (audioManager != null) {
            return audioManager.getAudioMixingCurrentPosition();
        }
        return 0;
    }

    /**
     * 设置音频文件的播放位置。
     *
     * @param position 新文件位置
     */
    public int setAudioMixingPosition(int position) {
        if (audioManager != null) {
            return audioManager.setAudioMixingPosition(position);
        }
        // Unlike setSpeaker or mute, this returns 0 rather than -1 when no engine exists.
        return 0;
    }

    /**
     * 调节本地播放混音文件的音量大小
     *
     * @param volume
     */
    public boolean setAudioMixingVolume(int volume) {
        if (audioManager != null) {
            return audioManager.setAudioMixingVolume(volume);
        }
        return false;
    }

    /**
     * 调节播放混音文件的音量大小，包括本地与远端
     *
     * @param volume
     */
    public boolean adjustAudioMixingPublishVolume(int volume) {
        if (audioManager != null) {
            return audioManager.adjustAudioMixingPublishVolume(volume);
        }
        return false;
    }

    /**
     * 启动/关闭耳返功能
     *
     * @param enabled
     */
    public boolean setInEarMonitoring(boolean enabled) {
        if (audioManager != null) {
            return audioManager.setInEarMonitoring(enabled);
        }
        return false;
    }

    /**
     * 设置专业胶囊麦。
     *
     * @param type
     */
    public void setMixVoice(int type) {
        audioManager.mixVoice(type);
    }

    /**
     * 设置声音变声。
     *
     * @param type
     */
    public void changeVoice(int type) {
        audioManager.changeVoice(type);
    }

    /**
     * 设置耳返音量。
     *
     * @param volume
     */
    public void setInEarMonitoringVolume(int volume) {
        // Only this voice setter checks for an engine; the two above call it directly.
        if (audioManager != null) {
            audioManager.setInEarMonitoringVolume(volume);
        }
    }
}
