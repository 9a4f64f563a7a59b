/*
 * Holds the client-side state of the one voice chat room the user is in, and drives entering it,
 * staying in it and leaving it. A joinRoom call runs in this order: server join, then RongCloud
 * chat-room join, then heartbeat start, then room-info load. Only after that does it mark the room
 * entered, start the audio call and foreground service, and load the seat list. The seat list,
 * room info and role flags are shared by the request callbacks, the EventBus subscribers for
 * websocket seat messages and the audio SDK listener. Seat changes go through upMicUser or
 * upMicState, which post the changed MicInfo and reapply the audio role. The current roomId is
 * what makes late responses for a room already left drop out.
 */
package com.lee.module_base.base.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.sysadex.videolibrary.FSAudioManager;
import com.sysadex.videolibrary.IRtcEngineEventHandler;
import com.sysadex.videolibrary.interfac.OnAudioListener;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicVolumeEvent;
import com.lee.module_base.api.bean.event.ShowMemberDialogEvent;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomHistoryBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomUserCardBean;
import com.lee.module_base.api.bean.room.UserState;
import com.lee.module_base.api.bean.room.event.MusicStateEvent;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.config.RoomErrorCode;
import com.lee.module_base.base.db.RoomHistoryDbHelper;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.ws.WsManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickMicMessaeg;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicCloseMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicLockMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomNoticeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomUpMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;
import com.lee.module_base.base.service.RoomService;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.MusicManager;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.RoomPasswordDialog;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室工具类
 */
public class AudioRoomManager {

    /**
     * Eager singleton. Its constructor registers on EventBus and initialises the audio SDK when
     * the class is loaded, so getInstance is the only way in and those side effects happen exactly
     * once.
     */
    private static AudioRoomManager manager = new AudioRoomManager();
    /**
     * Marks that no room is selected. leaveRoom and a failed join reset roomId to it, so stale
     * callbacks compare unequal to any real room.
     */
    public final static long DEFAULT_ID = -1l;
    /**
     * Room type codes compared against the room info's roomType. Only ROOM_MIC_1V1 changes
     * behaviour here: non-hosts are auto-seated on mic 2, and the room tag is not saved for the
     * host.
     */
    public static final int ROOM_MIC_10 = 1;
    public static final int ROOM_MIC_15 = 3;
    public static final int ROOM_MIC_1V1 = 2;
    public boolean openMusic = true;
    public String name;


    private boolean isCanSpecialFace = true;

    /**
     * 是否可发表情
     */
    public boolean isCanSpecialFace() {
        return isCanSpecialFace;
    }

    /**
     * postValue can be called from any thread. Observers receive the value later on the main
     * thread, and several quick calls may deliver only the last value.
     */
    public void setCanSpecialFace(boolean canSpecialFace) {
        isCanSpecialFace = canSpecialFace;
        isCanSpecialFaceLiveData.postValue(isCanSpecialFace);
    }


    /**
     * Copied from the room info in setRoomInfo. It keeps its previous value until some room info
     * has been accepted.
     */
    private int audioType = ROOM_MIC_10;// 房间类型，见 ROOM_MIC_*

    public int getAudioType() {
        return audioType;
    }

    /**
     * Receives the whole RoomInfoBean again whenever any setter below edits a field. Those setters
     * change the shared bean in place and then repost the same object.
     */
    public MutableLiveData<RoomInfoBean> roomInfoLiveData = new MutableLiveData<>();
    //监听是否为房间会员
    public MutableLiveData<Boolean> isMemberLiveData = new MutableLiveData<>();
    //房间状态监听
    public MutableLiveData<Boolean> isInRoomLiveData = new MutableLiveData<>();
    //监听是否禁用表情
    public MutableLiveData<Boolean> isCanSpecialFaceLiveData = new MutableLiveData<>();
    /**
     * Set before the join request, so later callbacks can check that they still belong to this
     * room.
     */
    private long roomId = DEFAULT_ID;
    private boolean isAdmin = false;//是否为房间管理员
    private boolean isMember = false;//是否为房间会员

    /**
     * State 1 turns on playback of that user's audio through soundOne, and any other value turns
     * it off. The id is narrowed to int for the SDK. MicChangeEvent is posted in both cases so
     * seat views redraw.
     */
    public void changeUserState(long userID, int state) {
        if (state == 1) {
            //能听到
            FSAudioManager.getInstance().soundOne((int) userID, true);
        } else {
            //不能听到
            FSAudioManager.getInstance().soundOne((int) userID, false);

        }
        EventBus.getDefault().post(new MicChangeEvent());
    }

    /**
     * 根据用户ID获取用户状态，没有时创建默认状态
     *
     * @param userId
     * @return
     */
    public UserState getUserState(long userId) {
        // An unknown id gets a new state of 2, which is stored, so repeated calls for the same id
        // return the same object until leaveRoom clears the map.
        UserState userState = userStates.get(userId);
        if (userState == null) {
            userState = new UserState(userId, 2);
            userStates.put(userId, userState);
        }
        return userState;
    }

    /**
     * 用户状态
     */
    private Map<Long, UserState> userStates = new HashMap<>();

    private RoomInfoBean roomInfoBean;// 房间信息

    /**
     * @return
     */
    public RoomInfoBean getRoomInfoBean() {
        return roomInfoBean;
    }


    /**
     * Returns the room owner's avatar URL, or an empty string when no room info or owner is
     * loaded.
     */
    public String getRoomPic() {
        // 房主头像
        if (roomInfoBean != null && roomInfoBean.getUser() != null) {
            return roomInfoBean.getUser().getHeadPicUrl();
        }
        return "";
    }


    public static AudioRoomManager getInstance() {
        return manager;
    }

    public boolean isFollow() {
        if (roomInfoBean == null) return false;
        return roomInfoBean.isFollowed();
    }

    public void setFollow(boolean follow) {
        if (roomInfoBean != null) {
            roomInfoBean.setFollowed(follow);
        }
    }

    /**
     * 是否为管理员
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    private List<MicInfo> micInfoList;

    public List<MicInfo> getMicInfoList() {
        return micInfoList;
    }

    /**
     * Builds a new list of seats held by someone other than the current user and tagged with the
     * current roomId. Empty seats and the user's own seat are left out, and the result is empty
     * when nothing is loaded.
     */
    public List<MicInfo> getOnMicInfoList() {
        List<MicInfo> micInfoList = new ArrayList<>();
        if (this.micInfoList != null) {
            for (MicInfo micInfo : this.micInfoList) {
                if (micInfo.getUser() != null && !UserManager.getInstance().isSelf(micInfo.getUser().getUserId()) && micInfo.getRoomId() == roomId) {
                    micInfoList.add(micInfo);
                }
            }
        }
        return micInfoList;
    }

    /**
     * Replaces the list object. upMicUser and upMicState index it by micNumber - 1, so they expect
     * it ordered by seat number starting at 1.
     */
    public void setMicInfoList(List<MicInfo> micInfoList) {
        this.micInfoList = micInfoList;
    }

    private AudioRoomManager() {
        EventBusUtils.register(this);
        micInfoList = new ArrayList<>();
        // 订阅个人信息的变更 来刷新显示的头像和昵称
        UserManager.getInstance().userLiveData.observeForever(new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                for (MicInfo micInfo : micInfoList) {
                    MicInfo.UserBean user = micInfo.getUser();
                    if (user != null && micInfo.getUser().getUserId() == userBean.userId) {
                        user.setNickName(userBean.getNickName());
                        user.setHeadPicUrl(userBean.getHeadPicUrl());
                        upMicUser(micInfo.getMicNumber(), user);
                        break;
                    }
                }
            }
        });

        // 初始化音频SDK
        FSAudioManager.getInstance().init(App.getInstance(), new OnAudioListener() {
            @Override
            public void onUserOffline(int uid) {
            }

            @Override
            public void onAudioMixingStateChanged(int state, int errorCode) {
                //  * 710: 音乐文件缓冲中
                //  * 711: 音乐文件播放中
                //  * 713: 音乐文件播放完毕
                //  * 714: 音乐文件播放出错
                switch (state) {
                    // Each listed state maps to a MusicStateEvent code for the player UI, and
                    // unlisted states post nothing. On 713 the next queued track is started at
                    // once.
                    case 710:
                        EventBus.getDefault().post(new MusicStateEvent(2));
                        break;
                    case 711:
                        EventBus.getDefault().post(new MusicStateEvent(1));
                        break;
                    case 713:
                        EventBus.getDefault().post(new MusicStateEvent(0));
                        MusicManager.getInstance().nextMusic();
                        break;
                    case 714:
                        EventBus.getDefault().post(new MusicStateEvent(4));
                        break;
                }

            }

            @Override
            public void onWarning(int warnCode) {
                LogUtils.i("hahahha=====warnCode==" + warnCode);
            }

            @Override
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

                // Each reported speaker goes to upMIcVolume, which looks the uid up among the
                // seats. A speaker who holds no seat produces no event.
                for (int index = 0; index < speakers.length; index++) {

                    IRtcEngineEventHandler.AudioVolumeInfo info = speakers[index];
                    long uid = info.uid;
                    int volume = info.volume;
                    upMIcVolume(uid, volume);

                }

            }

            @Override
            public void onJoinRoomSuccess(String channel, int uid) {
                super.onJoinRoomSuccess(channel, uid);
                LogUtils.i("hahahha=====channel==" + channel + "========uid===" + uid);
            }

            @Override
            public void onAudioRouteChanged(int routing) {
            }

            @Override
            public void onAudioMixingFinished() {
            }

            @Override
            public void onStreamMessage(int uid, int streamId, byte[] data) {
            }
        });


    }

    /**
     * 是否在房间内
     */
    private boolean inRoom;

    public boolean isInRoom() {
        return inRoom;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * 设置房间信息（只接受当前房间的信息）
     */
    public void setRoomInfo(RoomInfoBean info) {
        if (info == null) return;
        if (info.getRoomId() != roomId) return;
        roomInfoLiveData.postValue(info);
        roomInfoBean = info;
        setRoomId(info.getRoomId());
        audioType = info.getRoomType();
    }

    public void setNotice(RoomInfoBean info) {
        if (info != null && roomInfoBean != null) {
            roomInfoBean.setRoomNotice(info.getRoomNotice());
            roomInfoLiveData.postValue(roomInfoBean);

        }
    }

    public void setNotice(String notice) {
        if (isHost()) {
            EventBus.getDefault().post(RoomNoticeChangeMessage.getContent(notice));
        }
        if (notice != null && roomInfoBean != null) {
            roomInfoBean.setRoomNotice(notice);
            roomInfoLiveData.postValue(roomInfoBean);

        }
    }

    /**
     * 进入房间
     */
    public void joinRoom(Context context) {
        joinRoom(context, roomId, "", "");
    }

    /**
     * 进入房间
     */
    public void joinRoom(Context context, long roomId) {
        joinRoom(context, roomId, "", "");
    }

    /**
     * 进入房间
     */
    public void joinRoom(Context coontext, long roomId, String cipher) {
        joinRoom(coontext, roomId, cipher, "");
    }

    /**
     * 进入房间
     *
     * @param context
     * @param roomId
     * @param cipher
     */
    public void joinRoom(Context context, long roomId, String cipher, String planetNickName) {
        // A non-empty youth-mode password blocks entry: the youth-mode page opens with type 3 and
        // nothing else happens. This also applies to password retries from the dialog below.
        if (!TextUtils.isEmpty(UserManager.getInstance().getYouthModelPassword())) {
            ARouter.getInstance().build("Youth_model").withInt("type", 3).navigation(context);
            return;
        }
        //处理房间内的情况
        if (isInRoom() && roomId == getRoomId()) {
            // Re-entering the current room only reloads seats and info and reopens the room page
            // with isFirst false. No new server or chat-room join is made.
            refreshRoomData();
            //已经在房间内
            isInRoomLiveData.postValue(true);
            setRoomId(roomId);
            ARouter.getInstance().build("room").withBoolean("isFirst", false).navigation(context);
            return;
        } else if (isInRoom()) {
            // Joining a different room first leaves the old one. That resets roomId to DEFAULT_ID,
            // so roomId is set again right after.
            leaveRoom();
        }
        // Set before the request so the roomInfo reply can be checked against it. If a later join
        // for another room changes it, this join's late replies drop out.
        setRoomId(roomId);
        LoadingDialog.getInstance(context).show();
        // Posted before the server answers. Each failure path below posts false again.
        isInRoomLiveData.postValue(true);
        //先调接口，再融云进房，来处理先后顺序问题
        RoomRequest.join_room(roomId + "", cipher, planetNickName, new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                // Reset first, so seat and info replies still in flight for this id fail their
                // room-id checks and are dropped.
                setRoomId(DEFAULT_ID);
                LogUtils.i("AudioRoomManager==error==" + e.getCode());
                LoadingDialog.getInstance(context).dismiss();

                // Code 140027 means the room is full. Codes ROOM_KICKED_USER_NOT_JOIN and
                // ROOM_BLACK_USER_ERROR both show the kicked message. Code ROOM_LOCK_CIPHER_ERROR
                // asks for a password and retries the full join with it.
                if (e.getCode() == 140027) {
                    //房间已满人
                    ToastUtils.showShort(R.string.user_count_is_full);
                } else if (e.getCode() == RoomErrorCode.ROOM_KICKED_USER_NOT_JOIN) {
                    ToastUtils.showShort(R.string.you_are_kick2);
                } else if (e.getCode() == RoomErrorCode.ROOM_BLACK_USER_ERROR) {
                    ToastUtils.showShort(R.string.you_are_kick2);
                } else if (e.getCode() == RoomErrorCode.ROOM_LOCK_CIPHER_ERROR) {
                    //需要输入密码
                    RoomPasswordDialog dialog = new RoomPasswordDialog(context);
                    // The retry runs the whole joinRoom again with the typed password, so the
                    // youth-mode check, the leave logic and the loading dialog all run again.
                    dialog.setListener((password) -> {
                        AudioRoomManager.getInstance().joinRoom(context, roomId, password, planetNickName);
                    });
                    dialog.setSureMessage(AppUtils.getString(R.string.sure));
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                } else {
                    ToastUtils.showShort(R.string.request_fail);
                }
                isInRoomLiveData.postValue(false);

            }

            @Override
            public void onSuccess(String message) {
                //接口成功后融云joinChatRoom
                RongCloudManager.getInstance().joinChatRoom(roomId + "", new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // 开启心跳轮询
                        keepLive();
                        //加载房间信息
                        RoomRequest.roomInfo(roomId + "", new RequestCallback<RoomInfoBean>() {
                            @Override
                            public void onError(ApiException e) {
                                LogUtils.i("AudioRoomManager==error==" + e.getCode());
                                LoadingDialog.getInstance(context).dismiss();
                            }

                            @Override
                            public void onSuccess(RoomInfoBean roomInfoBean) {
                                // A reply for a room other than the current roomId is ignored, so
                                // a join superseded by another never reaches JoinRoomSuccess.
                                if (roomInfoBean.getRoomId() != getRoomId()) return;
                                JoinRoomSuccess(context, roomInfoBean);
                            }
                        });
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.i("AudioRoomManager==error==" + errorCode.getValue());
                        LoadingDialog.getInstance(context).dismiss();
                        isInRoomLiveData.postValue(false);
                    }
                });
            }
        });
    }

    /**
     * 进入房间成功
     *
     * @param context
     * @param roomInfoBean
     */
    private void JoinRoomSuccess(Context context, RoomInfoBean roomInfoBean) {
        // inRoom is set first, so isInRoom is already true for everything this method triggers,
        // including the seat load and the room page.
        inRoom = true;
        //连接sdk
        FSAudioManager.getInstance().startCall(roomId + "", (int) UserManager.getInstance().getUserId());
        Intent intent = new Intent(App.context, RoomService.class);
        // 判断版本是否在8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 (API 26) a service started from the background must be a foreground
            // service. startForegroundService is used there, and plain startService below that
            // level.
            App.context.startForegroundService(intent);
        } else {
            App.context.startService(intent);
        }
        // setRoomInfo accepts this bean because its id was already checked against roomId. It also
        // updates audioType, which the room-tag check below and the auto-seating in
        // loadRoomMicUser read.
        setRoomInfo(roomInfoBean);
        LoadingDialog.getInstance(context).dismiss();
        ARouter.getInstance().build("room").navigation(context);
        // Loading seats also loads the admin card, and it may auto-seat the host on mic 1 or a 1v1
        // guest on mic 2.
        loadRoomMicUser(roomId);
        saveHistory(roomInfoBean);// 保存历史
        // The room tag is remembered only for the host, and not in ROOM_MIC_1V1 rooms.
        if (isHost() && getInstance().audioType != ROOM_MIC_1V1) {
            SPUtils.getInstance().put("roomTag", roomInfoBean.getRoomTagId());
        }

    }

    /**
     * Fetches the current user's card in this room and copies the admin flag, membership, member
     * level and medal into shared state. A null card leaves them unchanged, and failures go to
     * handleError.
     */
    private void loadIsAdmin() {
        RoomRequest.getUserCard(roomId, UserManager.getInstance().getUserId(), new RequestCallback<RoomUserCardBean>() {
            @Override
            public void onError(ApiException e) {
                handleError(e.getCode());
            }

            @Override
            public void onSuccess(RoomUserCardBean roomUserCardBean) {
                if (roomUserCardBean != null) {
                    setAdmin(roomUserCardBean.isAdmin);
                    setMember(roomUserCardBean.isMember());
                    setUserMemberLevel(roomUserCardBean.getLevel());
                    UserManager.getInstance().setMedal(roomUserCardBean.getMedal());
                }
            }
        });
    }

    /**
     * 普通用户的房间会员等级
     */
    private int userMemberLevel = 0;

    public int getUserMemberLevel() {
        return userMemberLevel;
    }

    public void setUserMemberLevel(int userMemberLevel) {
        this.userMemberLevel = userMemberLevel;
    }

    public boolean isMember() {
        return isMember;
    }

    /**
     * 是否为普通用户的房间会员
     *
     * @param member
     */
    public void setMember(boolean member) {
        // Posting to isMemberLiveData tells observers about membership changes. leaveRoom resets
        // the field directly, without a post.
        isMember = member;
        isMemberLiveData.postValue(isMember);
    }

    /**
     * 保存房间历史记录
     *
     * @param roomInfoBean
     */
    private void saveHistory(RoomInfoBean roomInfoBean) {
        // Copies the room's display fields into a history row tagged with the current user id, or
        // with DEFAULT_ID when no profile is loaded, then hands it to the history database helper.
        RoomHistoryBean roomHistoryBean = new RoomHistoryBean();
        roomHistoryBean.setRoomId(roomInfoBean.getRoomId());
        roomHistoryBean.setRoomCountryId(roomInfoBean.getRoomCountryId());
        roomHistoryBean.setRoomPicUrl(roomInfoBean.getRoomPicUrl());
        roomHistoryBean.setRoomTitle(roomInfoBean.getRoomTitle());
        roomHistoryBean.setTagId(roomInfoBean.getRoomTagId());
        UserBean userBean = UserManager.getInstance().getUserBean();
        roomHistoryBean.setUserId(userBean != null ? userBean.userId : DEFAULT_ID);
        RoomHistoryDbHelper.Companion.saveHistory(roomHistoryBean);
    }

    /**
     * 是否在麦上
     *
     * @return
     */
    public boolean isOnMic() {
        // Linear scan that is true when any seat's user is the current user. It does not look at
        // the seat's state or room id.
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getUser() != null && UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定ID用户是否在麦，不判断是否为自己
     *
     * @return
     */
    public boolean isOnMic(long userId) {
        // Same scan as isOnMic(), but against the given id.
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getUser() != null && userId == micInfo.getUser().getUserId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the user of the first seat held by that id, or null when none is.
     */
    public MicInfo.UserBean getOnMicInfoBeanById(long aid) {
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getUser() != null && aid == micInfo.getUser().getUserId()) {
                return micInfo.getUser();
            }
        }
        return null;
    }

    /**
     * 上麦根据默认指定上指定数字麦位
     *
     * @param micNumber
     */
    public void upMic(int micNumber) {
        upMic(micNumber, false, false);
    }

    /**
     * 上麦
     *
     * @param micNumber
     */
    public void upMic(int micNumber, boolean invite, boolean special) {
        // Taking a second seat is refused locally with a toast. Moving between seats goes through
        // jumpMic instead.
        if (isOnMic()) {
            ToastUtils.showShort(R.string.on_mic);
            return;
        }
        // A seat number outside the host or guest rule returns here silently: no request and no
        // toast.
        if (isHost()) {
            // 是主播只能抱上1号麦；
            if (micNumber != 1) return;
        } else if (micNumber == 1) {
            // 是普通用户不能抱上1号麦
            return;
        }
        RoomRequest.upMic(roomId, micNumber, invite, special, new RequestCallback<MicInfo>() {
            @Override
            public void onError(ApiException e) {
                // Code ROOM_USER_ON_MIC shows the "already on mic" toast here. handleError would
                // instead refresh the room data.
                if (e.getCode() == RoomErrorCode.ROOM_USER_ON_MIC) {
                    ToastUtils.showShort(R.string.on_mic);
                } else {
                    handleError(e.getCode());
                }
            }

            @Override
            public void onSuccess(MicInfo micInfo) {
                // Null or other-room replies are dropped, so a reply that arrives after leaving or
                // switching rooms seats no one.
                if (micInfo == null) return;
                if (micInfo.getRoomId() != roomId) return;
                // The seat's user is built from the local profile, not from the reply, so
                // getUserBean must already be loaded at this point.
                MicInfo.UserBean user = new MicInfo.UserBean();
                user.setUserId(UserManager.getInstance().getUserId());
                user.setNickName(UserManager.getInstance().getUserBean().nickName);
                user.setSex(UserManager.getInstance().getUserBean().getSex());
                user.setBirthday(UserManager.getInstance().getUserBean().getBirthday());
                user.setHeadPicUrl(UserManager.getInstance().getUserBean().headPicUrl);
                user.setUserCountry(UserManager.getInstance().getUserBean().getUserCountry());
                user.setDressBean(UserManager.getInstance().getUserBean().getDressCurrent());
                upMicUser(micInfo.getMicNumber(), user);
            }
        });
    }

    /**
     * 统一网络请求Error判断
     */
    public void handleError(int code) {
        // Codes ROOM_MIC_USER_USE and ROOM_USER_ON_MIC mean the local seat state is stale, so the
        // room and mic data are reloaded. Unknown codes fall back to a generic failure toast.
        switch (code) {
            case RoomErrorCode.ROOM_MIC_USER_USE:
            case RoomErrorCode.ROOM_USER_ON_MIC:
                refreshRoomData();
                break;
            // Codes 140024 and 140046 show fixed text toasts. Code 210004 asks the UI to show the
            // membership dialog through ShowMemberDialogEvent.
            case 140024:
                ToastUtils.showShort("已经没有空余麦位了，请稍后再试！");
                break;
            case 210004:
                EventBus.getDefault().post(new ShowMemberDialogEvent());
                break;
            case 140046:
                //麦位已被隐藏，请稍后再试
                ToastUtils.showShort("麦位已经隐藏了，请稍后再试！");
                break;
            case RoomErrorCode.ROOM_USER_KICK_MIC_ERROR:
                //您被封禁上麦
                ToastUtils.showShort(R.string.you_are_kick_mic);
                break;
            default:
                ToastUtils.showShort(R.string.request_fail);
                break;
        }
    }

    /**
     * Reloads seats, which also reloads the admin card, and then room info. The two requests run
     * in parallel and neither waits for the other.
     */
    public void refreshRoomData() {
        loadRoomMicUser(roomId);
        loadRoomInfo();
    }

    /**
     * 下麦
     *
     * @param micNumber
     */
    public void downMic(int micNumber) {
        // The seat is cleared locally only after the server answers. On other errors the seat
        // stays as it is.
        RoomRequest.downMic(roomId, micNumber, new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                // Code ROOM_USER_NOT_USE_MIC means the user was not on the mic, so the seat is
                // cleared locally to match the server.
                if (e.getCode() == RoomErrorCode.ROOM_USER_NOT_USE_MIC) {
                    //用户本来就不在麦上
                    upMicUser(micNumber, null);
                } else {
                    handleError(e.getCode());
                }

            }

            @Override
            public void onSuccess(String roomInfoBean) {
                upMicUser(micNumber, null);
            }
        });
    }


    /**
     * Compares the room info's owner id field with the current user, and is false while no room
     * info is loaded. isHost(long) below reads the owner through getUser() instead.
     */
    public boolean isHost() {
        return roomInfoBean != null && roomInfoBean.getUserId() == UserManager.getInstance().getUserId();
    }


    /**
     * 上麦信息
     *
     * @param
     */
    public void loadRoomMicUser(long roomId) {
        // The admin card is fetched on every seat reload, so each refresh also refreshes the admin
        // and member flags.
        loadIsAdmin();
        RoomRequest.mic_users(roomId, new RequestCallback<List<MicInfo>>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(List<MicInfo> micInfos) {
                // The roomId parameter is the one captured when the request was made. Comparing it
                // with the singleton's current roomId drops replies for a room the user has since
                // left.
                if (AudioRoomManager.getInstance().roomId != roomId)
                    return;// 加载期间已切换或退出房间
                int isUpMic = 0;
                if (micInfos != null) {
                    // A non-empty reply whose first seat belongs to another room is also dropped.
                    // A null reply keeps the old list but still goes on to the audio and auto-seat
                    // steps.
                    if (micInfos.size() > 0 && micInfos.get(0).getRoomId() != roomId) return;
                    // The list is cleared and refilled in place, so the same List object held by
                    // callers and by the profile observer stays valid.
                    micInfoList.clear();
                    for (MicInfo micInfo : micInfos) {
                        micInfoList.add(micInfo);
                        if (micInfo.getUser() != null && UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                            // Remembers the seat number the current user holds. It stays 0 when
                            // the user has no seat, which triggers the auto-seat check below.
                            isUpMic = micInfo.getMicNumber();
                        }
                    }
                }
                // Reapplies the audio role from the fresh list before any auto-seat request is
                // sent.
                AudioRoomManager.getInstance().upAudioState();
                // If the user is not seated: the host is auto-seated on mic 1, and in a
                // ROOM_MIC_1V1 room a non-host is auto-seated on mic 2. upMic itself rejects mic 1
                // for non-hosts.
                if (isUpMic <= 0) {
                    if (isHost()) {
                        AudioRoomManager.getInstance().upMic(1);//不在麦上时，房主上1号麦，1v1房间上2号麦
                    } else {
                        if (AudioRoomManager.getInstance().audioType == ROOM_MIC_1V1) {
                            AudioRoomManager.getInstance().upMic(2);
                        }
                    }
                }
                // Posted after the whole list is replaced so views redraw every seat. The gem data
                // is then fetched, serialised to JSON and rebroadcast as a
                // UserMicUpdateSoulCpMessage.
                EventBus.getDefault().post(new MicChangeEvent());

                //更新麦上人信息
                RoomRequest.loadSoulGem(new RequestCallback<List<UserMicUpdateSoulCpMessage.MicSoulCpBean>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(List<UserMicUpdateSoulCpMessage.MicSoulCpBean> micSoulCpBeans) {

                        String json = GsonUtil.GsonString(micSoulCpBeans);
                        EventBus.getDefault().post(new UserMicUpdateSoulCpMessage(json));
                    }
                });
            }
        });
    }

    // 结束房间
    public void finishRoom() {
        // The kick-out message carries the user's own id. It is posted before leaveRoom, so
        // subscribers react while the room state is still intact.
        EventBus.getDefault().post(new RoomKickOutMessage(UserManager.getInstance().getUserId()));
        leaveRoom();
    }

    /**
     * Heartbeat timer. keepLive replaces it and noKeepLive cancels it, so at most one runs at a
     * time.
     */
    private RxTimer timer;

    /**
     * Incremented on each failed heartbeat and reset to 0 on success. The fifth failure in a row
     * ends the room.
     */
    private int noKeepCount = 0;// 连续无心跳次数

    private long lastActiveTime = 0;

    /**
     * Cancels any previous timer before starting a new one, so calling this on every join or
     * rejoin never stacks heartbeats. The first tick runs at once (delay 0), then one runs every
     * 10 seconds.
     */
    private void keepLive() {
        //  轮询间隔
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new RxTimer();
        int interval = 10000;// 10秒心跳
        timer.interval(0, interval, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // 这里验证webSocket是否连接
                if (!WsManager.getInstance().isWsConnected()) {
                    // Each tick re-initialises the websocket when it reports disconnected, before
                    // sending the heartbeat.
                    WsManager.getInstance().init();
                }
                // The heartbeat reports whether the user sits on any seat, read fresh from
                // micInfoList at every tick.
                RoomRequest.keep_live(roomId, isOnMic(), new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        noKeepCount++;

                        // Code ROOM_USER_NOT_EXIST means the server no longer has the user in the
                        // room, so join is redone. Code 140043 means the data is stale and is
                        // reloaded.
                        if (e.getCode() == RoomErrorCode.ROOM_USER_NOT_EXIST) {
                            // 需要重新进入房间
                            reJoinRoom();
                        } else if (e.getCode() == 140043) {
                            // 重新加载房间信息和麦位
                            loadRoomInfo();
                            loadRoomMicUser(roomId);
                        }
                        // 连续多次心跳失败则下麦并退出房间
                        if (noKeepCount > 4) {
                            // Example: four failures leave noKeepCount at 4 and nothing happens.
                            // The fifth makes it 5, so the user's seat is cleared locally and
                            // finishRoom leaves the room, which also cancels this timer.
                            selfDownMic();
                            finishRoom();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        lastActiveTime = System.currentTimeMillis();
                        noKeepCount = 0;
                    }
                });
            }
        });
    }


    /**
     * Empties every seat the current user holds, locally only and with no server request. The
     * heartbeat failure path and jumpMic use it.
     */
    private void selfDownMic() {
        for (int i = 0; i < micInfoList.size(); i++) {
            MicInfo micInfo = micInfoList.get(i);
            if (micInfo.getUser() != null && UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                upMicUser(micInfo.getMicNumber(), null);
            }
        }
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * Repeats the server join with the stored room password when the heartbeat says the user is no
     * longer in the room, and does nothing without loaded room info. Unlike joinRoom it shows no
     * loading dialog and does not navigate or restart the service. Errors other than the three
     * listed are ignored.
     */
    private void reJoinRoom() {
        if (roomInfoBean == null) return;
        RoomRequest.join_room(roomId + "", roomInfoBean.getCipher(), "", new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                if (e.getCode() == 140027) {
                    //房间已满人
                    ToastUtils.showShort(R.string.user_count_is_full);
                    finishRoom();
                } else if (e.getCode() == RoomErrorCode.ROOM_KICKED_USER_NOT_JOIN) {
                    ToastUtils.showShort(R.string.you_are_kick2);
                    finishRoom();
                } else if (e.getCode() == RoomErrorCode.ROOM_BLACK_USER_ERROR) {
                    ToastUtils.showShort(R.string.you_are_kick2);
                    finishRoom();
                }

            }

            @Override
            public void onSuccess(String message) {
                //接口成功后融云joinChatRoom
                RongCloudManager.getInstance().joinChatRoom(roomId + "", new RongIMClient.OperationCallback() {
                    // keepLive here replaces the timer whose tick triggered this rejoin.
                    @Override
                    public void onSuccess() {
                        // 开启心跳轮询
                        keepLive();
                        //加载房间信息
                        RoomRequest.roomInfo(roomId + "", new RequestCallback<RoomInfoBean>() {
                            @Override
                            public void onError(ApiException e) {
                            }

                            @Override
                            public void onSuccess(RoomInfoBean roomInfoBean) {
                                // This reply is not checked against roomId here, but setRoomInfo
                                // still drops it if the room has changed.
                                inRoom = true;
                                setRoomInfo(roomInfoBean);
                                loadRoomMicUser(roomId);
                                saveHistory(roomInfoBean);
                            }
                        });

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        isInRoomLiveData.postValue(false);
                    }
                });

            }
        });
    }

    /**
     * Stops the heartbeat; leaveRoom calls it.
     */
    private void noKeepLive() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Both flags start true and leaveRoom does not reset them, so the last choice carries into the
     * next room.
     */
    private boolean isOpenSound = true;// 是否开启了声音
    private boolean isOpenTalk = true;// 是否开启了麦克风

    public boolean isOpenSound() {
        return isOpenSound;
    }

    public boolean isOpenTalk() {
        return isOpenTalk;
    }

    /**
     * Passes the value before flipping it, which matches upAudioState passing the negation of the
     * stored flag. Example: with isOpenSound true, sound(true) is called and the flag becomes
     * false. A later upAudioState passes !false, which is true again. Returns the new state.
     */
    public boolean changeSoundState() {
        FSAudioManager.getInstance().sound(isOpenSound);
        isOpenSound = !isOpenSound;
        return isOpenSound;
    }

    /**
     * The microphone follows the same pattern: mute(true) is called while talk is open, then the
     * flag becomes false.
     */
    public boolean changeTalkState() {
        FSAudioManager.getInstance().mute(isOpenTalk);
        isOpenTalk = !isOpenTalk;
        return isOpenTalk;
    }

    /**
     * 被管理员踢下麦位
     *
     * @param kickMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickMic(RoomKickMicMessaeg kickMessage) {
        // Does nothing when the kicked user holds no seat. Otherwise that seat is emptied locally.
        MicInfo micInfoByUserID = getMicInfoByUserID(kickMessage.getKickMicUserId());
        if (micInfoByUserID != null) {
            upMicUser(micInfoByUserID.getMicNumber(), null);
        }
    }

    /**
     * ws上麦/下麦消息，更新麦位用户
     *
     * @param roomUpMicMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMIc(RoomUpMicMessage roomUpMicMessage) {
        // Only the type RoomUserUpMic seats a user built from the message fields. Any other type
        // passes null and empties the seat.
        int micNumber = roomUpMicMessage.micNumber;
        MicInfo.UserBean userBean = null;
        if ("RoomUserUpMic".equals(roomUpMicMessage.type)) {
            userBean = new MicInfo.UserBean();
            userBean.setUserId(roomUpMicMessage.getUserId());
            userBean.setNickName(roomUpMicMessage.getNickName());
            userBean.setSex(roomUpMicMessage.getSex());
            userBean.setBirthday(roomUpMicMessage.getBirthday());
            userBean.setHeadPicUrl(roomUpMicMessage.getHeadPic());
            userBean.setSurfing(roomUpMicMessage.surfing);
            userBean.setDressBean(roomUpMicMessage.getDressInfo());
        }
        upMicUser(micNumber, userBean);
    }

    /**
     * 关麦ws更新状态
     *
     * @param roomMicCloseMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMic(RoomMicCloseMessage roomMicCloseMessage) {
        // The type RoomMicClose sets seat state 3, and any other type of this message restores
        // state 1.
        upMicState(roomMicCloseMessage.micNumber, "RoomMicClose".equals(roomMicCloseMessage.type) ? 3 : 1);
    }

    /**
     * 锁麦ws更新状态
     *
     * @param roomMicCloseMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMic(RoomMicLockMessage roomMicCloseMessage) {
        // The type RoomMicLock sets state 2, and any other type restores state 1. The seat's user
        // is cleared in both cases.
        upMicState(roomMicCloseMessage.micNumber, "RoomMicLock".equals(roomMicCloseMessage.type) ? 2 : 1);
        // 锁麦时同时消除掉上麦信息
        upMicUser(roomMicCloseMessage.micNumber, null);
    }

    /**
     * Returns the first seat held by that user, or null, and tolerates a null list.
     */
    public MicInfo getMicInfoByUserID(long userId) {
        if (micInfoList != null) {
            for (int i = 0; i < micInfoList.size(); i++) {
                MicInfo micInfo = micInfoList.get(i);
                if (micInfo.getUser() != null && micInfo.getUser().getUserId() == userId) {
                    return micInfo;
                }
            }
        }
        return null;
    }

    /**
     * ws更新麦位状态
     */
    public void upMicState(int micNumber, int state) {
        // Seat N is read at index N - 1, so upMicState(1, 3) edits index 0. An out-of-range number
        // throws inside the try and is swallowed, but upAudioState below still runs.
        try {
            MicInfo micInfo = micInfoList.get(micNumber - 1);
            micInfo.setMicState(state);
            // State 2 also empties the seat, so the lock handler's later upMicUser(null) finds it
            // already empty.
            if (state == 2) {
                // 是锁麦
                micInfo.setUser(null);
            }
            micInfoList.set(micNumber - 1, micInfo);
            EventBus.getDefault().post(micInfo);
        } catch (Exception e) {
        }

        upAudioState();
    }

    /**
     * Counts seats in state 1 held by the current user. Role 1 is set when there is at least one,
     * and role 2 otherwise, so a seat the user holds in another state, such as 3, counts as no
     * seat. Mute and sound are then reapplied from the stored flags, so a role switch keeps the
     * user's choices.
     */
    public void upAudioState() {
        // 是否在麦上并且更新音频状态
        int upMic = 0;
        if (micInfoList != null)
            for (MicInfo micInfo : micInfoList) {
                if (micInfo.getMicState() == 1) {
                    if (micInfo.getUser() != null && UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                        upMic++;
                    }
                }
            }
        FSAudioManager.getInstance().setClientRole(upMic == 0 ? 2 : 1, UserManager.getInstance().getUserId() + "");
        FSAudioManager.getInstance().mute(!isOpenTalk);
        FSAudioManager.getInstance().sound(!isOpenSound);
    }


    /**
     * @param micNumber
     * @param userBean
     */
    public void upMicUser(int micNumber, MicInfo.UserBean userBean) {
        // Seat N sits at index N - 1, and passing null empties the seat. For example, upMicUser(3,
        // user) edits index 2. An out-of-range number throws and is swallowed, so nothing is
        // posted and upAudioState is skipped.
        try {
            MicInfo micInfo = micInfoList.get(micNumber - 1);
            if (micInfo != null) {
                micInfo.setUser(userBean);
                EventBus.getDefault().post(micInfo);
            }
            // Writes the same object back into its slot; the change was already made in place.
            micInfoList.set(micNumber - 1, micInfo);
            LogUtils.i("UserUpMicSoulCpMessage-------0");
            upAudioState();
        } catch (Exception e) {
        }
    }


    /**
     * 更新麦序音量变化
     *
     * @param uid
     * @param volume
     */
    private void upMIcVolume(long uid, int volume) {
        // A uid of 0 is treated as the current user. The event carries 0 for seats not in state 1,
        // and for the user's own seat while the microphone flag is off. Empty open seats and
        // unseated uids post nothing.
        MicInfo micInfo = getMicInfoByUserID(uid == 0 ? (int) UserManager.getInstance().getUserId() : uid);
        if (micInfo != null) {
            int micNumber = micInfo.getMicNumber();
            // 只有麦序正常的才能发声
            if (micInfo.getMicState() != 1) {
                EventBus.getDefault().post(new RoomMicVolumeEvent(micNumber, 0L));
            } else {
                if (micInfo.getUser() != null) {
                    if (UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                        if (isOpenTalk) {
                            EventBus.getDefault().post(new RoomMicVolumeEvent(micNumber, volume));
                        } else {
                            EventBus.getDefault().post(new RoomMicVolumeEvent(micNumber, 0L));
                        }
                    } else {
                        EventBus.getDefault().post(new RoomMicVolumeEvent(micNumber, volume));
                    }
                }
            }
        }
    }

    /******************************************** 音频录播相关 ******************************************************************/

    /**
     * 是否启用耳返
     */
    public boolean enableInEarMonitoring = false;

    /**
     * 设置是否启用耳返
     *
     * @param enable
     */
    public void enableInEarMonitoring(boolean enable) {
        // Stores the choice and applies it. leaveRoom resets the field to false without calling
        // the SDK setter.
        enableInEarMonitoring = enable;
        FSAudioManager.getInstance().setInEarMonitoring(enable);
    }

    /**
     * 耳返的音量
     */
    public int inEarMonitoringVolume = 100;


    /**
     * 设置耳返音量
     *
     * @param value
     */
    public void setInEarMonitoringVolume(int value) {
        // Stored so the settings UI can read it back. Unlike the other audio settings here,
        // leaveRoom does not reset it.
        inEarMonitoringVolume = value;
        FSAudioManager.getInstance().setInEarMonitoringVolume(inEarMonitoringVolume);
    }

    public int mixType;

    /**
     * 设置混音
     *
     * @param mixType
     */
    public void setMixVoice(int mixType) {
        // leaveRoom resets mixType, changeVoiceType and volume to 0.
        this.mixType = mixType;
        FSAudioManager.getInstance().setMixVoice(mixType);
    }

    /**
     * 变声
     */
    public int changeVoiceType;


    /**
     * 设置变声
     *
     * @param type
     */
    public void changeVoice(int type) {
        changeVoiceType = type;
        FSAudioManager.getInstance().changeVoice(changeVoiceType);
    }

    /**
     * 当前伴奏音量
     */
    public int volume;

    /**
     * 当前伴奏音量
     *
     * @param volume
     */
    public void setVolume(int volume) {
        this.volume = volume;
        FSAudioManager.getInstance().setAudioMixingVolume(volume);
    }

    /**********************************************************************************************/

    public boolean isHost(long userId) {
        // False while room info or its owner is missing.
        if (roomInfoBean != null && roomInfoBean.getUser() != null) {
            return roomInfoBean.getUser().getUserId() == userId;
        }
        return false;
    }

    /**
     * 离开聊天室
     */
    public void leaveRoom() {
        // Local flags are reset before the server, chat-room and audio leave calls. Those calls
        // still use the old roomId, so setRoomId(DEFAULT_ID) comes after them. Room info, the
        // hidden-seat list and the sound and talk flags are left as they are.
        Intent intent = new Intent();
        intent.setClass(App.context, RoomService.class);
        App.context.stopService(intent);
        MusicManager.getInstance().stopMusic();
        WinnerManager.getInstance().setWinnerResultBean(null);
        //关闭耳返
        enableInEarMonitoring = false;
        openMusic = true;
        isInRoomLiveData.postValue(false);
        mixType = 0;
        changeVoiceType = 0;
        volume = 0;
        userMemberLevel = 0;
        isMember = false;
        userStates.clear();
        isAdmin = false;
        // The leave request's result is ignored, and local teardown does not wait for it.
        RoomRequest.leave_room(roomId + "", new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String message) {
            }
        });

        RongCloudManager.getInstance().leaveChatRoom(roomId + "", null);
        FSAudioManager.getInstance().leaveRoom();
        //清空房间消息列表
        RoomMessageManager.getInstance().clear();
        setRoomId(DEFAULT_ID);
        inRoom = false;
        // Cancelling the heartbeat here stops the timer from rejoining the room just left.
        noKeepLive();
        // Cleared in place rather than replaced, which keeps the shared List object.
        micInfoList.clear();
    }

    public void changeRoomStata(RoomAttrChangeMessage message) {
        // Messages for other rooms are ignored. For the current room, the chat area and room state
        // from the message are written into the loaded info, then the full info is reloaded from
        // the server. roomInfoBean has to be loaded here.
        if (roomId == message.roomId) {
            roomInfoBean.setRoomChatArea(message.getChatArea());
            roomInfoBean.setRoomState(message.getRoomState());
            loadRoomInfo();
        }
    }

    /**
     * 设置聊天区状态
     */
    public void changeRoomStata(int b) {
        // Edits the bean without posting to roomInfoLiveData, so observers only see the change at
        // the next repost.
        roomInfoBean.setRoomChatArea(b);
    }


    /**
     * 加载房间信息
     */

    public void loadRoomInfo() {
        // A successful reply sets inRoom to true, and setRoomInfo then drops it if its id is not
        // the current roomId. Errors go through handleError.
        RoomRequest.roomInfo(roomId + "", new RequestCallback<RoomInfoBean>() {
            @Override
            public void onError(ApiException e) {
                handleError(e.getCode());
            }

            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                inRoom = true;
                setRoomInfo(roomInfoBean);
            }
        });
    }

    /**
     * 设置房间背景
     *
     * @param url
     */
    public void setRoomBg(String url) {
        // The setters from here on edit the shared bean in place and repost the same object. Each
        // does nothing before room info is loaded.
        if (roomInfoBean != null) {
            roomInfoBean.setRoomBackground(url);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置房间封面
     *
     * @param url
     */
    public void setRoomPic(String url) {
        if (roomInfoBean != null) {
            roomInfoBean.setRoomPicUrl(url);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置房间名称
     *
     * @param url
     */
    public void setRoomName(String url) {
        if (roomInfoBean != null) {
            roomInfoBean.setRoomTitle(url);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置房间标签
     */
    public void setRoomTag(long roomTag) {
        if (roomInfoBean != null) {
            roomInfoBean.setRoomTagId((int) roomTag);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置房间国家
     */

    public void setCountryId(long id) {
        if (roomInfoBean != null) {
            roomInfoBean.setRoomCountryId((int) id);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置加密模式
     *
     * @param simplePassword
     */
    public void setPassword(String simplePassword) {
        if (roomInfoBean != null) {
            roomInfoBean.setCipher(simplePassword);
            // Room state becomes 1 when the password is null or empty, and 2 otherwise.
            roomInfoBean.setRoomState(TextUtils.isEmpty(simplePassword) ? 1 : 2);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }


    /**
     * 设置展示页面
     *
     * @param pageShow
     */
    public void setRoomShowPage(int pageShow) {
        if (roomInfoBean != null) {
            roomInfoBean.setPageShow(pageShow);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置会员入会费用
     *
     * @param cost
     */
    public void setRoomMemberMoney(Integer cost) {
        // The member-bean setters also require getMemberBean to be non-null, or they do nothing.
        if (roomInfoBean != null && roomInfoBean.getMemberBean() != null) {
            roomInfoBean.getMemberBean().setCost(cost);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 关闭或开启上麦权限
     *
     * @param micRights
     */
    public void setMicPermissions(boolean micRights) {
        if (roomInfoBean != null && roomInfoBean.getMemberBean() != null) {
            // The flag is inverted when stored: true stores micRights 0, false stores 1.
            roomInfoBean.getMemberBean().setMicRights(micRights ? 0 : 1);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置会员卡名称
     */
    public void setMemberCardName(String memberCard) {
        if (roomInfoBean != null && roomInfoBean.getMemberBean() != null) {
            roomInfoBean.getMemberBean().setMemberTitle(memberCard);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置会员人数
     */

    public void setMemberCount(int count) {
        if (roomInfoBean != null && roomInfoBean.getMemberBean() != null) {
            roomInfoBean.getMemberBean().setMemberCount(count);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    public void addMemberCount() {
        if (roomInfoBean != null && roomInfoBean.getMemberBean() != null) {
            // Adds one to the stored member count and reposts. deleteMemberCount below subtracts
            // one the same way.
            roomInfoBean.getMemberBean().setMemberCount(roomInfoBean.getMemberBean().getMemberCount() + 1);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    public void deleteMemberCount() {
        if (roomInfoBean != null && roomInfoBean.getMemberBean() != null) {
            roomInfoBean.getMemberBean().setMemberCount(roomInfoBean.getMemberBean().getMemberCount() - 1);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置房间火力值
     *
     * @param firePower
     */
    public void setFire(int firePower) {
        if (roomInfoBean != null) {
            roomInfoBean.setFirePower(firePower);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置房间周贡献值
     *
     * @param contribution
     */
    public void WeekContribution(long contribution) {
        if (roomInfoBean != null) {
            roomInfoBean.setWeekContribution(contribution);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    public void setMicName(int micNumber, String name) {
        // Renames only the first seat with that number and posts it.
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getMicNumber() == micNumber) {
                micInfo.setMicName(name);
                EventBus.getDefault().post(micInfo);
                break;
            }
        }
    }

    public void setMicImg(boolean isAll, int micNumber, String url) {
        for (MicInfo micInfo : micInfoList) {
            // With isAll true or micNumber 0, every seat gets the URL and is posted, and the loop
            // runs to the end. Otherwise only the first seat with that number changes and the loop
            // stops.
            if (isAll || micNumber == 0)// 所有麦换背景
            {
                micInfo.setMicUrl(url);
                EventBus.getDefault().post(micInfo);
            } else if (micInfo.getMicNumber() == micNumber) {
                micInfo.setMicUrl(url);
                EventBus.getDefault().post(micInfo);
                break;
            }
        }
    }

    /**
     * 麦位隐藏保存 的字段
     */
    private List<Integer> hideMic = new ArrayList<>();

    /**
     * Returns the live list, not a copy; setHideNum and addHide change it.
     */
    public List<Integer> getHideMic() {
        return hideMic;
    }

    // 清空麦位隐藏
    public void clearHideList() {
        if (hideMic != null)
            hideMic.clear();
    }

    /**
     * 切换麦位的隐藏状态，返回切换前是否已隐藏
     *
     * @param
     */
    public boolean addHide(int micNumber) {
        // Toggles membership and returns whether the number was present before. Example: with [2],
        // addHide(2) removes 2 and returns true, then addHide(5) adds 5 and returns false. The
        // Integer cast makes remove delete the value, not the element at that index.
        boolean contain = hideMic.contains(micNumber);
        if (contain) {
            hideMic.remove((Integer) micNumber);
            return true;
        }
        hideMic.add(micNumber);
        return false;
    }

    /**
     * 设置隐藏麦
     */
    public void setHideNum(String hideNum) {
        // Rebuilds the hidden set from a comma-separated list of seat numbers. Every seat is first
        // marked micShow 0; seats whose number equals an entry exactly get micShow 1 and join
        // hideMic. Example: "2,5" marks seats 2 and 5 and leaves hideMic as [2, 5], while an entry
        // with a space, such as " 5", matches nothing. Every seat is posted, changed or not.
        String[] str = hideNum.split(",");
        clearHideList();
        if (micInfoList == null || str == null) return;
        for (MicInfo micInfo : micInfoList) {
            int code = micInfo.getMicNumber();
            micInfo.setMicShow(0);
            for (String aStr : str) {
                if (aStr.equals(code + "")) {
                    try {
                        // The inner loop breaks at the first match, so a repeated entry such as
                        // "2,2" handles seat 2 once. Here addHide adds to the just-cleared list
                        // instead of toggling, as long as seat numbers are unique.
                        addHide(Integer.valueOf(aStr));
                    } catch (NumberFormatException e) {
                    }
                    micInfo.setMicShow(1);
                    break;
                }
            }
            EventBus.getDefault().post(micInfo);
        }
    }

    /**
     * 跳麦
     */
    public void jumpMic(int micNumber) {
        // Moves the user to another seat, without upMic's local on-mic and host checks. On
        // success, selfDownMic empties the user's old seats before the null and room checks, so
        // they are cleared locally even when the reply is then dropped. The new seat is built from
        // the local profile as in upMic.
        RoomRequest.upMic(roomId, micNumber, false, false, new RequestCallback<MicInfo>() {
            @Override
            public void onError(ApiException e) {
                handleError(e.getCode());
            }

            @Override
            public void onSuccess(MicInfo micInfo) {
                selfDownMic();
                if (micInfo == null) return;
                if (micInfo.getRoomId() != roomId) return;
                MicInfo.UserBean user = new MicInfo.UserBean();
                user.setUserId(UserManager.getInstance().getUserId());
                user.setNickName(UserManager.getInstance().getUserBean().nickName);
                user.setSex(UserManager.getInstance().getUserBean().getSex());
                user.setBirthday(UserManager.getInstance().getUserBean().getBirthday());
                user.setHeadPicUrl(UserManager.getInstance().getUserBean().headPicUrl);
                user.setUserCountry(UserManager.getInstance().getUserBean().getUserCountry());
                user.setDressBean(UserManager.getInstance().getUserBean().getDressCurrent());
                upMicUser(micInfo.getMicNumber(), user);
            }
        });
    }

}
