package com.lee.module_base.base.config;

/**
 * <p>Des: 房间异常code
 */
public class RoomErrorCode {

    /**
     * 房间出错
     */
    public static final int ROOM_ERROR = 140000;

    /**
     * 房间创建失败,房间信息不存在
     */
    public static final int ROOM_CREATE_ERROR = 140001;

    /**
     * 非房主权限
     */
    public static final int ROOM_NOT_MASTER = 140002;

    /**
     * 房间信息不存在
     */
    public static final int ROOM_INFO_ERROR = 140003;

    /**
     * 房间用户不存在
     */
    public static final int ROOM_USER_NOT_EXIST = 140004;

    /**
     * 该用户已在麦上
     */
    public static final int ROOM_MIC_USER_USE = 140005;

    /**
     * 用户在麦上
     */
    public static final int ROOM_USER_ON_MIC = 140006;

    /**
     * 用户无此麦位，不能离开麦位
     */
    public static final int ROOM_USER_NOT_USE_MIC = 140007;

    /**
     * 锁麦失败,麦位状态错误
     */
    public static final int ROOM_LOCK_STATE_ERROR = 140008;

    /**
     * 房间权限错误
     */
    public static final int ROOM_RIGHTS_ERROR = 140009;

    /**
     * 房主没有麦，不可进行此操作
     */
    public static final int ROOM_MASTER_MIC_ERROR = 140010;

    /**
     * 麦位锁麦状态错误
     */
    public static final int ROOM_MIC_LOCK_STATE_ERROR = 140011;

    /**
     * 一号麦无法锁麦
     */
    public static final int ROOM_ONE_MIC_NOT_LOCK_ERROR = 140012;

    /**
     * 麦位号不存在
     */
    public static final int ROOM_MIC_NUMBER_NOT_EXIST_ERROR = 140013;

    /**
     * 麦位状态错误
     */
    public static final int ROOM_MIC_STATE_ERROR = 140014;

    /**
     * 邀请上麦频繁
     */
    public static final int ROOM_INVITE_FREQUENTLY_ERROR = 140015;

    /**
     * 消息类型不存在
     */
    public static final int ROOM_ERROR_MSG_TYPE = 140016;

    /**
     * 房间没有开播
     */
    public static final int ROOM_NO_OPEN_ERROR = 140017;

    /**
     * 黑名单用户不能留在房间
     */
    public static final int ROOM_BLACK_USER_ERROR = 140018;

    /**
     * 被踢用户不能重复加入房间
     */
    public static final int ROOM_KICKED_USER_ERROR = 140019;

    /**
     * 被踢用户不能进入房间
     */
    public static final int ROOM_KICKED_USER_NOT_JOIN = 140020;
    /**
     * 房间状态错误
     */
    public static final int ROOM_STATE_ERROR = 140021;

    /**
     * 房间锁密码错误
     */
    public static final int ROOM_LOCK_CIPHER_ERROR = 140022;

    /**
     * 房间不存在或已下播
     */
    public static final int ROOM_NO_EXIST_ERROR = 140023;

    /**
     * 麦位超出物理范围
     */
    public static final int ROOM_MIC_NUMBER_ERROR = 140024;

    /**
     * 管理员数量已达上限
     */
    public static final int MAX_ADMIN_ERROR = 140025;

    /**
     * 海报的URL为空
     */
    public static final int ROOM_PIC_URL_NOT_FOUND = 140026;

    /**
     * 超过连麦数量上限
     */
    public static final int ROOM_LIAN_MAI_USER_COUNT_ERROR = 140027;

    /**
     * 禁止关注自己
     */
    public static final int ROOM_FOLLOW_SELF_ERROR = 140028;

    /**
     * 赠送表情包消息失败
     */
    public static final int ROOM_USER_SEND_SPECIAL_FACE_ERROR = 140029;

    /**
     * 请求角色身份房主不需要被踢麦
     */
    public static final int ROOM_MASTER_NOT_KICKED_MIC_ERROR = 140030;

    /**
     * 禁言用户中包含房主不允许禁言
     */
    public static final int ROOM_MASTER_NOT_BAN_ERROR = 140031;

    /**
     * 请求的目标用户已处于禁言状态或请求的实际禁言用户操作错误
     */
    public static final int ROOM_USER_KICK_MIC_ERROR = 140032;

    /**
     * 请求的实际禁言用户不合法,或用户权限错误,或禁言用户与请求用户存在权限冲突。(房主可以禁言所有用户,管理员可以禁言普通用户。)
     */
    public static final int ROOM_USER_BAN_ERROR = 140033;

    /**
     * 该房间不开启公屏聊天区
     */
    public static final int ROOM_CHAT_AREA_CLOSE_ERROR = 140034;

    /**
     * 房间类型错误
     */
    public static final int ROOM_TYPE_ERROR = 140035;

    /**
     * 房间用户禁用直播参数不合法
     */
    public static final int ROOM_USAGE_STATE_ERROR = 140036;

    /**
     * 房间用户不是"禁用直播"状态，不能解禁
     */
    public static final int ROOM_USER_NOT_BANNED_STATE_ERROR = 140037;

    /**
     * 房间已封禁
     */
    public static final int ROOM_IS_BANNED = 140038;
}
