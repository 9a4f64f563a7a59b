/*
 * Collects the messageType strings used to tell room events apart; interface fields are implicitly
 * public static final String constants, so callers compare against them by value. Several constant
 * names differ from the string they hold, so a value seen on the wire must be looked up by value,
 * not by the constant's name.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 *房间消息类型
 */
public interface RoomMessageType {

    /**
     * 发送纯文本消息
     */
    String RoomText = "RoomText";
    /**
     * 发送图片消息
     */
    String RoomPicture = "RoomPicture";
    /**
     * 赠送礼物
     */
    String RoomGift = "RoomGift";

    /**
     * 赠送龙珠礼物
     */
    String RoomSoulGemGift = "RoomSoulGemGift";


    /**
     * 踢麦
     */
    String MESSAGE_kick_mic = "RoomUserKickedMic";

    /**
     * 踢出房间
     */
    String MESSAGE_kick_room = "RoomUserKick";

    /**
     * 设置管理
     */
    String RoomAddAdmin = "RoomAddAdmin";

    /**
     * 房间限制
     */
    String RoomForbid = "RoomForbid";

    /**
     * 取消管理员
     */
    String RoomDelAdmin = "RoomDelAdmin";

    /**
     * 发送全麦图片
     */
    String RoomSendAllMic = "RoomSendAllMic";

    /**
     * 声浪动画
     */
    String RoomFirePower = "RoomFirePower";

    /**
     * 房间动画表情
     */
    String RoomFace = "RoomFace";

    /**
     * 房间特殊动画表情
     */
    String UserSendSpecialFace = "UserSendSpecialFace";

    /**
     * 房间骰子
     */
    String RoomDice = "RoomDice";


    /**
     * 折纸飞机
     */
    String RoomPaperPlane = "RoomPaperPlane";

    /**
     * 清除纸飞机
     */
    String RoomClearPaperPlane = "RoomClearPaperPlane";

    /**
     * 房间动态图片
     */
    String RoomDynamicPicture = "RoomDynamicPicture";

    /**
     * These three mic URL and name keys carry no description here; their values match their names
     * exactly.
     */
    String RoomMicUrlReset = "RoomMicUrlReset";
    String RoomMicUrlChange = "RoomMicUrlChange";
    String RoomMicNameReset = "RoomMicNameReset";

    /**
     * 麦上热度
     */
    String RoomMicHotChange = "RoomMicHotChange";
    /**
     * Reset and attribute-show variants of the mic heat key; their values equal the constant
     * names.
     */
    String RoomMicHotReset = "RoomMicHotReset";
    String RoomMicHotAttrShow = "RoomMicHotAttrShow";


    /**
     * 状态变化
     */
    String RoomStateChange = "RoomStateChange";

    /**
     * The four mic keys form two pairs, and each undo action has its own distinct value: unlocking
     * arrives as RoomMicCancelLock, not as anything spelled like the constant name
     * MESSAGE_MIC_UN_LOCK.
     */
    String MESSAGE_MIC_CLOSE = "RoomMicClose";//房主关麦克风
    String MESSAGE_MIC_UN_CLOSE = "RoomMicCancelClose";//房主取消关麦
    String MESSAGE_MIC_LOCK = "RoomMicLock";//房主锁定麦克
    String MESSAGE_MIC_UN_LOCK = "RoomMicCancelLock";//房主解锁麦克

    /**
     * 用户上麦
     * 参数 麦序
     */
    String MESSAGE_UP_MIC = "RoomUserUpMic";

    /**
     * 用户下麦
     */
    String MESSAGE_DOWN_MIC = "RoomUserQuitMic";

    /**
     * 退出房间
     */
    String MESSAGE_OUT = "RoomUserQuit";

    /**
     * 加入房间
     */
    String MESSAGE_JOIN = "RoomUserJoin";

    /**
     * 首次加入房间
     */
    String MESSAGE_JOIN_FIRST = "RoomUserFirstJoin";

    /**
     * 房间成员加入成员队列
     */
    String RoomJoinMember = "UserJoinMember";

    /**
     * 房间成员 踢一个人出去
     */
    String RoomOutMember = "MemberKickedUser";

    /**
     * ============================================================================================================
     * 动效消息
     */
    String NormalGiftNotice = "NormalGiftNotice"; // 普通礼物
    /**
     * Each notice value is a separate string, so a check against TopGiftNotice never matches
     * NormalGiftNotice.
     */
    String TopGiftNotice = "TopGiftNotice"; // 上层礼物
    /**
     * The lottery notice has both a Normal and a Top variant in this list, while the car and
     * gashapon notices appear only in the Top form.
     */
    String NormalRoomLotteryNotice = "NormalRoomLotteryNotice"; // 钻石池抽奖
    String TopRoomLotteryNotice = "TopRoomLotteryNotice"; // 钻石池大奖
    String TopRoomCarNotice = "TopRoomCarNotice"; // 房间座驾
    String TopRoomGashaponNotice = "TopRoomGashaponNotice"; // 房间扭蛋奖池


    /**
     * 爆机初始化
     */
    String SuperWinnerInit = "SuperWinnerInit";

    /**
     * 中奖
     */
    String SuperWinnerReward = "SuperWinnerReward";


    /**
     * 加入爆机
     */
    String UserJoinSuperWinner = "UserJoinSuperWinner";

    /**
     * 解散爆机
     */
    String UserDismissSuperWinner = "UserDismissSuperWinner";

    /**
     * 开始
     */
    String SuperWinnerStart = "SuperWinnerStart";


    /**
     * 异步完成
     */
    String AsyncComplete = "AsyncComplete";


    /**
     * 爆机提醒
     */
    String SuperWinnerNoticeReward = "SuperWinnerNoticeReward";
    /**
     * Seven keys whose values are identical to their constant names, letter for letter.
     */
    String FriendDeleteCp = "FriendDeleteCp";
    String AgreeSoulCp = "AgreeSoulCp";
    String RejectSoulCp = "RejectSoulCp";
    String UserMicUpdateSoulCp = "UserMicUpdateSoulCp";
    String UserUpMicSoulCp = "UserUpMicSoulCp";
    String MemberCostChange = "MemberCostChange";
    String MemberTitleChange = "MemberTitleChange";

    /**
     * Both the constant name and its value start with a lowercase r; string comparison is
     * case-sensitive, so RoomWeekContributionChange would not match it.
     */
    String roomWeekContributionChange = "roomWeekContributionChange";
    String TopSoulCpNotice = "TopSoulCpNotice";
    String RoomTitleChange = "RoomTitleChange";
    String RoomNoticeChange = "RoomNoticeChange";
    String RoomTagChange = "RoomTagChange";
    String RoomCountryTagChange = "RoomCountryTagChange";
    /**
     * 房间背景
     */
    String RoomBgChange = "RoomBackgroundChange";
    /**
     * More room-setting change keys; RoomBgChange just above is the one in this run whose value,
     * RoomBackgroundChange, differs from its name.
     */
    String RoomTypeChange = "RoomTypeChange";
    String RoomAttrChange = "RoomAttrChange";
    String RoomChatAreaChange = "RoomChatAreaChange";
    String RoomMicNameChange = "RoomMicNameChange";
    String RoomMicShowChange = "RoomMicShowChange";
    String RoomUserFollow = "RoomUserFollow";
    String RoomRankNotice = "RoomRankNotice";

    //拒绝邀请上麦
    String RefuseInviteUpMic = "RefuseInviteUpMic";
    //邀请上麦
    String MESSAGE_invite_mic = "RoomMasterInviteUpMic";
    //隐身下麦
    String RoomHideDownMic = "RoomHideDownMic";
}
