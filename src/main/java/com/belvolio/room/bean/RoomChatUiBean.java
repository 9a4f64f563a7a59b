/*
 * Turns room messages into rows for a multi-type chat list, where getItemType hands messageType to
 * the adapter to choose a layout. getBean first copies the sender's common profile fields from any
 * RoomContentMessage. It then tests the concrete subclass in a fixed instanceof chain to set
 * messageType and the fields that kind needs, such as text, image, gift or target user. Gift,
 * lottery and notice kinds look up static goods data and switch to MESSAGE_UN_KNOW when it is not
 * found. Some branches also act on shared state, updating AudioRoomManager or posting a
 * LockRoomEvent, so each call repeats those effects.
 */
package com.belvolio.room.bean;

import android.text.TextUtils;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.bean.event.LockRoomEvent;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RejectSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAdminMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatAreaChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomDiceMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFirstJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFollowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMemberMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomNoticeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomCarNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomGashaponNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class RoomChatUiBean implements MultiItemEntity {
    public int messageType;
    public String message;
    public String name = ""; //发消息者的昵称
    public String toUserName = ""; //收到礼物者的昵称
    /**
     * Medal image strings resolved by DressUpManager.getMedalImage, from the sender's medal list
     * in getBean or from the current room's medals in a follow tip.
     */
    public List<String> medalBeans;
    public DressUpBean dressUpBean;
    public String country;
    public String surfing;
    public String headpic;
    public int sex;
    /**
     * Copied from the message's getSoulGem for every bean built by getBean.
     */
    public long soulGemId;
    public String toHeadPic;
    public long userId;
    /**
     * Only getBean's notice-change branch writes this, and it always writes false.
     */
    public boolean isInvite;
    public int level;
    public boolean isFollow;
    public int toUserSex;
    public int giftNum;
    /**
     * Static goods entry found by id; it is set only when the lookup returns non-null, which is
     * also when a gift, app notice or lucky type is chosen.
     */
    public GiftItemBean giftBean;
    /**
     * In a gift or soul gem gift row, 0 means the gift went to everyone, and toUserName then holds
     * the R.string.all text.
     */
    public long toUserId;
    public long birthday;
    /**
     * Holds the picture URL for RoomPicture, the GIF URL for RoomDynamicPicture, and the image
     * from gift and lottery messages.
     */
    public String imageUrl;
    /**
     * Only set for RoomPicture messages.
     */
    public String thumbnail;
    public LevelInfoBean levelInfoBean;
    /**
     * Set only from RoomSpecialFaceTypeMessage, which carries no text.
     */
    public int gameType, gameValue;

    /**
     * These values are what getItemType returns, so each row kind maps to one adapter view type;
     * 0, the int default, matches none of them.
     */
    public static final int MESSAGE_TEXT = 1;
    public static final int MESSAGE_IMAGE = 2;
    public static final int MESSAGE_EMOJI = 3;
    public static final int MESSAGE_FOLLOW = 4;//关注
    public static final int MESSAGE_FIRST_JOIN = 5; //第一次入房
    public static final int MESSAGE_HOST_SETTING = 6; //房主设置
    /**
     * getSysBean is the only code here that produces this type.
     */
    public static final int MESSAGE_SYSTEM = 7;
    public static final int MESSAGE_NOTICE = 8; //公告
    public static final int MESSAGE_GIFT = 9; //礼物
    public static final int MESSAGE_APP_NOTICE = 10; //应用广播的礼物
    public static final int MESSAGE_LUCKY = 11; //幸运礼物中奖
    public static final int MESSAGE_FOLLOW_TIP = 12; //进入房间,房间里面有关注的人
    public static final int MESSAGE_SEARCH_GIF = 13; //gif
    public static final int MESSAGE_DRESS_UP = 14; //显示装扮合成的珠宝
    public static final int MESSAGE_DICE = 15; //骰子
    public static final int MESSAGE_SPECIAL_FACE = 16; //显示特殊表情类型
    public static final int MESSAGE_UN_KNOW = 999; //完全不用显示到房间

    @Override
    public int getItemType() {
        return messageType;
    }

    /**
     * Builds one row from one message and never returns null, so callers must filter rows by
     * messageType, above all MESSAGE_UN_KNOW.
     */
    public static RoomChatUiBean getBean(RoomContentMessage message) {
        RoomChatUiBean bean = new RoomChatUiBean();
        bean.headpic = message.getHeadPic();
        bean.name = message.getNickName();
        bean.userId = message.getUserId();
        bean.sex = message.getSex();
        bean.birthday = message.getBirthday();
        bean.country = message.country;
        bean.surfing = message.surfing;
        bean.dressUpBean = message.getDressInfo();
        bean.medalBeans = DressUpManager.getMedalImage(message.getMedalList());
        bean.level = message.getLevel();
        bean.soulGemId = message.getSoulGem();
        // Level info arrives as a JSON string; it is parsed only when non-empty, otherwise
        // levelInfoBean stays null.
        String levelInfoJson = message.getLevelInfoBean();
        if (!TextUtils.isEmpty(levelInfoJson)) {
            bean.levelInfoBean = GsonUtil.getBean(levelInfoJson, LevelInfoBean.class);
        }
        // The branches are tested in order, so a message that is an instance of more than one of
        // these classes takes the first matching branch.
        if (message instanceof RoomChatMessage) {
            // A messageType string other than the four below leaves bean.messageType at 0, while
            // message is still copied after the switch.
            switch (((RoomChatMessage) message).messageType) {
                case "RoomFace":
                    bean.messageType = MESSAGE_EMOJI;
                    break;
                case "RoomText":
                    bean.messageType = MESSAGE_TEXT;
                    break;
                case "RoomPicture":
                    bean.messageType = MESSAGE_IMAGE;
                    // For pictures the message body is the image URL, so imageUrl and message end
                    // up equal.
                    bean.imageUrl = ((RoomChatMessage) message).getMessage();
                    bean.thumbnail = ((RoomChatMessage) message).getThumbnail();
                    break;
                case "RoomDynamicPicture":
                    // GIF rows carry the URL but no thumbnail.
                    bean.imageUrl = ((RoomChatMessage) message).getMessage();
                    bean.messageType = MESSAGE_SEARCH_GIF;
                    break;
            }
            bean.message = ((RoomChatMessage) message).getMessage();
        } else if (message instanceof RoomFollowMessage) {
            bean.messageType = MESSAGE_FOLLOW;
            boolean follow = AudioRoomManager.getInstance().isFollow();
            boolean host = AudioRoomManager.getInstance().isHost();
            boolean self = UserManager.getInstance().isSelf(message.userId);
            // The follow row is hidden only when all three hold: the room manager reports follow
            // and host, and the follower id is the current user; if any check is false, as for
            // another user's follow, the row stays MESSAGE_FOLLOW.
            if (follow && host && self) {
                bean.messageType = MESSAGE_UN_KNOW;
            }
        } else if (message instanceof RoomFirstJoinMessage) {
            bean.messageType = MESSAGE_FIRST_JOIN;
        } else if (message instanceof RoomNoticeChangeMessage) {
            bean.messageType = MESSAGE_NOTICE;
            bean.isInvite = false;
            bean.message = ((RoomNoticeChangeMessage) message).roomNotice;
        } else if (message instanceof TopGiftNoticeMessage) {
            TopGiftNoticeMessage msg = (TopGiftNoticeMessage) message;
            int goodId = msg.getGoodId();
            GiftItemBean goodsData = StaticResourceManager.getInstance().getGoodsDataById(goodId);
            // The type is set to MESSAGE_UN_KNOW before the lookup, so an unknown goods id leaves
            // a hidden row with only the sender fields filled.
            bean.messageType = MESSAGE_UN_KNOW;
            if (goodsData != null) {
                bean.giftBean = goodsData;
                // Appending "" gives a String even when the getter returns null, in which case the
                // text is "null".
                bean.toUserName = msg.getToNickName() + "";
                bean.toHeadPic = msg.getToHeadPic() + "";
                bean.toUserId = msg.getToUserId();
                bean.toUserSex = msg.getToSex();
                bean.giftNum = msg.getNumber();
                bean.imageUrl = msg.getImage();
                bean.messageType = MESSAGE_APP_NOTICE;
            }
        } else if (message instanceof NormalGIftNoticeMessage) {
            NormalGIftNoticeMessage msg = (NormalGIftNoticeMessage) message;
            int goodId = msg.getGoodId();
            GiftItemBean goodsData = StaticResourceManager.getInstance().getGoodsDataById(goodId);
            // Same pattern as the top gift notice: hidden unless the goods id resolves, and both
            // produce MESSAGE_APP_NOTICE.
            bean.messageType = MESSAGE_UN_KNOW;
            if (goodsData != null) {
                bean.giftBean = goodsData;
                bean.imageUrl = msg.getImage();
                bean.giftNum = msg.getNumber();
                bean.toUserName = msg.getToNickName() + "";
                bean.toHeadPic = msg.getToHeadPic() + "";
                bean.toUserId = msg.getToUserId();
                bean.toUserSex = msg.getToSex();
                bean.messageType = MESSAGE_APP_NOTICE;
            }
        } else if (message instanceof RoomGiftMessage) {
            RoomGiftMessage msg = ((RoomGiftMessage) message);
            bean.imageUrl = msg.getImage();
            bean.giftNum = msg.getNumber();
            // A target id of 0 stands for the whole room, so the name shown is the R.string.all
            // text instead of a nickname.
            if (msg.getToUserId() == 0) {
                bean.toUserName = AppUtils.getString(R.string.all);
            } else {
                bean.toUserName = msg.getToNickName() + "";
            }
            bean.toUserId = msg.getToUserId();
            // Image, count and target are filled before the lookup, so they are present even on a
            // row that becomes MESSAGE_UN_KNOW.
            GiftItemBean goodsData  = StaticResourceManager.getInstance().getGoodsDataById(msg.getGoodId());
            if (goodsData != null) {
                bean.giftBean = goodsData;
                bean.messageType = MESSAGE_GIFT;
            } else {
                bean.messageType = MESSAGE_UN_KNOW;
            }
        } else if (message instanceof RoomSoulGemGiftMessage) {
            // Handled exactly like RoomGiftMessage and yields the same MESSAGE_GIFT type, so the
            // list cannot tell the two apart by type.
            RoomSoulGemGiftMessage msg = ((RoomSoulGemGiftMessage) message);
            bean.imageUrl = msg.getImage();
            bean.giftNum = msg.getNumber();
            if (msg.getToUserId() == 0) {
                bean.toUserName = AppUtils.getString(R.string.all);
            } else {
                bean.toUserName = msg.getToNickName() + "";
            }
            bean.toUserId = msg.getToUserId();
            GiftItemBean goodsData  = StaticResourceManager.getInstance().getGoodsDataById(msg.getGoodId());
            if (goodsData != null) {
                bean.giftBean = goodsData;
                bean.messageType = MESSAGE_GIFT;
            } else {
                bean.messageType = MESSAGE_UN_KNOW;
            }
        } else if (message instanceof RoomChatAreaChangeMessage) { //消息通道开关
            int chatArea = ((RoomChatAreaChangeMessage) message).getChatArea();
            // chatArea 1 means chat was opened; any other value, such as 0 or 2, gives the closed
            // text.
            String string = chatArea == 1 ? AppUtils.getString(R.string.host_open_room_chat) : AppUtils.getString(R.string.host_close_room_chat);
            bean.messageType = MESSAGE_HOST_SETTING;
            bean.message = string;
            // An empty resource string hides the row, but the room state below is still updated.
            if (TextUtils.isEmpty(string)) {
                bean.messageType = MESSAGE_UN_KNOW;
            }
            // Runs whether or not the row is shown, so the room manager receives the chat-area
            // value of every such message passed in.
            AudioRoomManager.getInstance().changeRoomStata(chatArea);
        } else if (message instanceof RoomAttrChangeMessage) {
            int chatArea = ((RoomAttrChangeMessage) message).getChatArea();
            int roomState = ((RoomAttrChangeMessage) message).getRoomState();
            boolean isChatAreaChange  = ((RoomAttrChangeMessage) message).isChatAreaChange();
            boolean isRoomStateChange  = ((RoomAttrChangeMessage) message).isRoomStateChange();
            // Lines for a room-state change and a chat-area change are joined into one message,
            // each only when its flag is set.
            StringBuilder messageSb = new StringBuilder();
            if (isRoomStateChange) {
                // roomState 1 posts LockRoomEvent(false) with the open text; any other value posts
                // LockRoomEvent(true) with the lock text. The post happens inside getBean, so
                // building a row twice posts twice.
                if (roomState == 1) {
                    EventBus.getDefault().post(new LockRoomEvent(false));
                    // The newline is appended even when no chat line follows, so a room-state-only
                    // change leaves a trailing newline.
                    messageSb.append(AppUtils.getString(R.string.host_open_room)).append("\n");
                } else {
                    EventBus.getDefault().post(new LockRoomEvent(true));
                    messageSb.append(AppUtils.getString(R.string.host_lock_room)).append("\n");
                }
            }
            // With both flags set, roomState 0 and chatArea 1, message becomes the lock text, a
            // newline, then the chat-open text.
            if (isChatAreaChange) {
                if (chatArea == 1) {
                    messageSb.append(AppUtils.getString(R.string.host_open_room_chat));
                } else {
                    messageSb.append(AppUtils.getString(R.string.host_close_room_chat));
                }
            }
            bean.messageType = MESSAGE_HOST_SETTING;
            bean.message = messageSb.toString();
            // With neither flag set the builder is empty and the row is hidden.
            if (TextUtils.isEmpty(bean.message)) {
                bean.messageType = MESSAGE_UN_KNOW;
            }
        } else if (message instanceof NormalRoomLotteryNoticeMessage) {
            NormalRoomLotteryNoticeMessage msg = (NormalRoomLotteryNoticeMessage) message;
            // The goods id is read as a long here; found goods give MESSAGE_LUCKY, otherwise the
            // row is hidden.
            long goodId = msg.getGoodId();
            GiftItemBean goodsData = StaticResourceManager.getInstance().getGoodsDataById(goodId);
            if (goodsData != null) {
                bean.giftBean = goodsData;
                bean.imageUrl = msg.getImage();
                bean.giftNum = msg.getNumber();
                bean.messageType = MESSAGE_LUCKY;
            } else {
                bean.messageType = MESSAGE_UN_KNOW;
            }
        } else if (message instanceof TopRoomLotteryNoticeMessage) {
            // Same as the normal lottery notice: same fields and the same MESSAGE_LUCKY type.
            TopRoomLotteryNoticeMessage msg = (TopRoomLotteryNoticeMessage) message;
            long goodId = msg.getGoodId();
            GiftItemBean goodsData = StaticResourceManager.getInstance().getGoodsDataById(goodId);
            if (goodsData != null) {
                bean.giftBean = goodsData;
                bean.imageUrl = msg.getImage();
                bean.giftNum = msg.getNumber();
                bean.messageType = MESSAGE_LUCKY;
            } else {
                bean.messageType = MESSAGE_UN_KNOW;
            }
        } else if (message instanceof RoomAdminMessage) {
            bean.messageType = MESSAGE_TEXT;
            RoomAdminMessage msg = (RoomAdminMessage) message;
            // Only admin additions produce a row, with the new admin's nickname in the format; any
            // other type is hidden. type is dereferenced, so it must not be null.
            if (msg.type.equals("RoomAddAdmin")) {
                bean.message = String.format(AppUtils.getString(R.string.is_add_admin), msg.adminNickName);
            } else {
                bean.messageType = MESSAGE_UN_KNOW;
            }
        } else if (message instanceof RoomKickOutMessage) {
            bean.messageType = MESSAGE_NOTICE;
            RoomKickOutMessage msg = (RoomKickOutMessage) message;
            String kickedNickName = msg.kickedNickName;
            // The first format argument is the sender's nickName, the second the kicked user's
            // nickname.
            bean.message = String.format(AppUtils.getString(R.string.kicked_out_user), message.nickName, kickedNickName);
        } else if (message instanceof TopRoomGashaponNoticeMessage) {
            String intro = "";
            // star 5 and 6 pick a colored level title; for any other star intro stays empty and
            // messageType is not set here, remaining 0, while message is still filled.
            int star = ((TopRoomGashaponNoticeMessage) message).star;
            if (star == 5) {
                bean.messageType = MESSAGE_DRESS_UP;
                intro = "<font color='#FFCD00'>" + AppUtils.getString(R.string.goods_level_title5) + "</font>";
            } else if (star == 6) {
                bean.messageType = MESSAGE_DRESS_UP;
                intro = "<font color='#FFCD00'>" + AppUtils.getString(R.string.goods_level_title6) + "</font>";
            }
            // The nickname is wrapped in an HTML font tag with a fixed color, so the message holds
            // markup rather than plain text.
            String name = "<font color='#FC42A8'>" + message.getNickName() + "</font>";
            // Formatting uses Locale.US rather than the device locale.
            String info = String.format(Locale.US, AppUtils.getString(R.string.get_age_dress_up), name, intro);
            bean.message = info;
        } else if (message instanceof RoomDiceMessage) {
            bean.messageType = MESSAGE_DICE;
            // The dice number is kept as text, for example 4 becomes "4".
            int dice = ((RoomDiceMessage) message).number;
            bean.message = String.valueOf(dice);
        } else if (message instanceof RoomJoinMemberMessage) {
            String name = "<font color='#FFCD00'>" + message.getNickName() + "</font>";
            bean.messageType = MESSAGE_DRESS_UP;
            bean.message = String.format(Locale.US, AppUtils.getString(R.string.welcom_joim_member), name);
        } else if (message instanceof SuperWinnerRewardMessage) {
            String name = "<font color='#FFCD00'>" + message.getNickName() + "</font>";
            // The gold amount is turned into text and colored separately from the name before both
            // go into the result format.
            String lotteryResult = ((SuperWinnerRewardMessage) message).gold + "";
            String winfo = "<font color='#FC42A8'>" + lotteryResult + "</font>";
            bean.messageType = MESSAGE_DRESS_UP;
            bean.message = String.format(Locale.US, AppUtils.getString(R.string.winner_game_result), name, winfo);
        } else if (message instanceof RoomSpecialFaceTypeMessage) {
            // No message text is set; the view type and the two game values carry the content.
            RoomSpecialFaceTypeMessage msg = (RoomSpecialFaceTypeMessage) message;
            bean.gameType = msg.getGameType();
            bean.gameValue = msg.getGameValue();
            bean.messageType = MESSAGE_SPECIAL_FACE;
        } else if (message instanceof RejectSoulCpMessage) {
            String name = "";
            // sex 1 gets one name color and every other value, including 0, gets the other.
            if (message.sex == 1) {
                name = "<font color='#20CCFF'>" + message.getNickName() + "</font>";
            } else {
                name = "<font color='#FF6FC9'>" + message.getNickName() + "</font>";
            }
            bean.messageType = MESSAGE_DRESS_UP;
            // Uses fixed text instead of a string resource, so it is not localized.
            bean.message = name + "拒绝了建立灵魂宝石，可能还没到这一步，需要再努力一下呀";
        } else if (message instanceof TopSoulCpNoticeMessage) {
            // When the goods id is not found nothing is set here, leaving messageType 0 and
            // message null.
            GiftItemBean goodsInfo = StaticResourceManager.getInstance().getGoodsDataById(((TopSoulCpNoticeMessage) message).getGoodsId());
            if (goodsInfo != null) {
                String nameStr = message.getNickName();
                String toNameStr = ((TopSoulCpNoticeMessage) message).getToNickName();
                String goodName = goodsInfo.getGiftName();
                String name = "<font color='#ffffff'>" + nameStr + "</font>";
                String toName = "<font color='#ffffff'>" + toNameStr + "</font>";
                bean.messageType = MESSAGE_DRESS_UP;
                // Sender, receiver and gift name are joined with fixed text; only the two names
                // get font tags, the gift name does not.
                bean.message = name + "和" + toName + "打造了" + goodName + "灵魂宝石";
            }
        } else if (message instanceof TopRoomCarNoticeMessage) {
            TopRoomCarNoticeMessage msg = (TopRoomCarNoticeMessage) message;
            // Cars come from DressUpManager rather than StaticResourceManager; an unknown car
            // leaves messageType 0 and message null, as in the soul CP branch.
            CarItemBean car = DressUpManager.getCarById(msg.getGoodId());
            if (car != null) {
                String name = "<font color='#27C2BF'>" + message.getNickName() + "</font>";
                String toName = "<font color='#27C2BF'>" + msg.getToNickName() + "</font>";
                String carName = "<font color='#FC42A8'>" + car.getCarName() + "</font>";
                // This branch reads the string through Wiki.context instead of AppUtils, filling
                // in sender, receiver and car name.
                String finalTip = String.format(Wiki.context.getString(R.string.room_send_car_tip), name, toName, carName);
                bean.messageType = MESSAGE_DRESS_UP;
                bean.message = finalTip;
            }
        }
        // The bean is returned on every path, including hidden and untyped ones.
        return bean;
    }


    /**
     * Only the type is set; message and all profile fields keep their defaults.
     */
    public static RoomChatUiBean getSysBean() {
        RoomChatUiBean roomChatUiBean = new RoomChatUiBean();
        roomChatUiBean.messageType = MESSAGE_SYSTEM;
        return roomChatUiBean;
    }

    /**
     * The user's own fields come from userBean, but dress, level, medals and level info are taken
     * from the current room's RoomInfoBean. With a null userBean only the type and message are
     * set.
     */
    public static RoomChatUiBean getFollowTipBean(String message, RoomInfoBean.UserBean userBean) {
        RoomChatUiBean roomChatUiBean = new RoomChatUiBean();
        roomChatUiBean.messageType = MESSAGE_FOLLOW_TIP;
        roomChatUiBean.message = message;
        if (userBean != null) {
            roomChatUiBean.birthday = userBean.getBirthday();
            roomChatUiBean.headpic = userBean.getHeadPicUrl();
            roomChatUiBean.name = userBean.getNickName();
            roomChatUiBean.sex = userBean.getSex();
            roomChatUiBean.userId = userBean.getUserId();
            roomChatUiBean.country = userBean.getUserCountry();
            // The result of getRoomInfoBean is used without a null check, so a non-null userBean
            // requires room info to be loaded.
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean.getDressBean() != null) {
                roomChatUiBean.dressUpBean = roomInfoBean.getDressBean();
            }
            roomChatUiBean.level = roomInfoBean.level;
            // Medals are converted only when present, so medalBeans stays null otherwise.
            if (roomInfoBean.medals != null) {
                roomChatUiBean.medalBeans = DressUpManager.getMedalImage(roomInfoBean.medals);
            }
            if (roomInfoBean.getLevelInfoBean() != null) {
                roomChatUiBean.levelInfoBean = roomInfoBean.getLevelInfoBean();
            }
        }
        return roomChatUiBean;
    }

    public static RoomChatUiBean getLockBean() {
        RoomChatUiBean roomChatUiBean = new RoomChatUiBean();
        roomChatUiBean.messageType = MESSAGE_NOTICE;
        // Text comes from the room_is_lock resource; no profile fields are set.
        roomChatUiBean.message = AppUtils.getString(R.string.room_is_lock);
        return roomChatUiBean;
    }

    public static RoomChatUiBean getNOTICEBean() {
        RoomChatUiBean roomChatUiBean = new RoomChatUiBean();
        roomChatUiBean.messageType = MESSAGE_NOTICE;
        // Reads the notice of the room the manager holds at call time, so room info must be loaded
        // before this is called.
        roomChatUiBean.message = AudioRoomManager.getInstance().getRoomInfoBean().getRoomNotice();
        return roomChatUiBean;
    }

}
