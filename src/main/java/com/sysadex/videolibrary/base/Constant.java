/*
 * Holds the shared constants the audio managers read: client role values, SDK type names, two
 * 32-byte sign key arrays, and nested code tables for voice effects, room reverb and errors. The
 * custom error codes are what listeners receive in place of raw SDK error numbers.
 */
package com.sysadex.videolibrary.base;

public class Constant {

    /**
     * AgoraAudioManager passes these values unchanged to the engine's setClientRole, so they must
     * stay equal to the SDK's own role numbers.
     */
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2 ;

    /**
     * The default is the same string as AGORA_SDK_TYPE, so choosing the default selects that SDK.
     */
    public static final String DEFAULT_SDK_TYPE = "agora";
    public static final String ZEGO_SDK_TYPE = "zego";
    public static final String AGORA_SDK_TYPE = "agora";

    // placeholder: set the 32-byte ZEGO sign key
    public static final byte[] ZEGO_UDP_SIGN_KEY_RELEASE = new byte[32];
    // placeholder: set the 32-byte ZEGO sign key
    public static final byte[] ZEGO_UDP_SIGN_KEY_DEBUG = new byte[32];
    //===========语音特效===========
    public static class VoiceCode{
        /**
         * AgoraAudioManager.changeVoice passes these four codes to setLocalVoiceChanger as they
         * are and ignores any code outside 0 to 3.
         */
        public static final  int VOICE_NONE = 0 ;//0：普通
        public static final  int VOICE_KID = 1 ;//1：儿童
        public static final  int VOICE_MAN = 2 ;//2：老男人
        public static final  int VOICE_WOMAN = 3 ;//3：老妖婆
    }

    //===========房间音效===========
    public static class MixCode{
        /**
         * AgoraAudioManager.mixVoice translates these codes into reverb presets: code 1 becomes
         * preset 7, code 2 stays 2 and code 3 becomes 5.
         */
        public static final  int MIX_NONE = 0 ;//0：普通
        public static final  int MIX_ROOM = 1 ;//1：小房间
        public static final  int MIX_HALL = 2 ;//2：大厅
        public static final  int MIX_CLUB = 3 ;//3：社交
    }
    //===========错误码集合===========
    public static class CustomErrCode{
        /**
         * Codes are grouped by block: 100001xxx for network, 100002xxx for devices, 100003xxx for
         * permissions and 100004xxx for channel warnings and failures. ERR_UNKNOWN is what
         * AgoraAudioManager reports for any SDK error it has no case for.
         */
        public static final int ERR_UNKNOWN = 100000000;
        //==============================================忽略（不提示给用户）========================
        public static final int ERR_IGNORE = 100000001 ;
        //===============================================自定义的错误码==============================
        //===============================================网络相关错误====================================
        public static final int ERR_NET_ERR = 100001001;//网络断开了
        public static final int ERR_NET_QUALITY_POOR = 100001002 ;//网络质量差
        public static final int ERR_RECONNECT_FAILED = 100001003 ;//重连失败

        //===============================================设备相关错误====================================
        public static final int ERR_DEV_DEFAULT = 100002000;//初始值
        public static final int ERR_DEV_MIC_ERR = 100002001 ;//麦克风不可用
        public static final int ERR_DEV_CAM_ERR = 100002002 ;//相机不可用

        public static final int ERR_DEV_MIC_USE = 100002003 ;//麦克风被占用
        public static final int ERR_DEV_CAM_USE = 100002004 ;//相机被占用

        //===============================================权限相关错误====================================
        public static final int ERR_PERMISSION_MIC_DENY = 100003001 ;//麦克风权限被拒绝
        public static final int ERR_PERMISSION_CAM_DENY = 100003002;//相机权限被拒绝

        //===============================================Warn====================================
        public static final int WARN_USER_OFFLINE = 100004101;//用户不在线
        public static final int WARN_KICK = 100004102;//踢出
        public static final int WARN_DISCONNECT = 100004103;//失去连接
        public static final int WARN_RECONNECT = 100004104;//重连


        public static final int ERR_JOIN_CHANNEL_FAILED = 100004001;//进频道失败-引起原因不知道啊

        public static final int ERR_LEAVE_CHANNEL_FAILED = 100004002 ;//出频道失败-引起原因不知道啊
        public static final int ERR_CHANGE_ROLE_FAILED = 100004003 ;//切换跳转失败-引起原因不知道啊



    }

}
