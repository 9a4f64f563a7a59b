/*
 * Builds chat message models: ChatTextMessage holds sender and receiver IDs, a type string, a send
 * time and an InfoBean carrying the content and sender details. Static factories fill both levels
 * from the caller's UserBean for text, voice, image, gift and CP request messages, plus
 * getAskCarMessage and getSearchGif, stamping the time with System.currentTimeMillis.
 * getReceiveChatTextMessage instead uses -8 as sender and the logged-in user from UserManager as
 * receiver. Two more factories return PrivateDressMessage objects, filling only their nested info
 * with the logged-in user's ID.
 */
package com.lee.module_base.api.message.chat;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class ChatTextMessage {

    /**
     * Held as long, while every factory here takes the receiver as an int, so a receiver ID beyond
     * the int range cannot come in through them.
     */
    private long fromUserId;//消息发送方id
    private long toUserId;//消息接收方id
    /**
     * Carries the content and sender details; each factory sets its userId and toUserId to match
     * the outer IDs.
     */
    private InfoBean info;
    private String type;//消息类型 PrivateText：文字消息 PrivateVoice：语音消息 PrivatePicture：图片消息
    /**
     * Milliseconds since the epoch in every factory here.
     */
    private long time;

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Embeds InfoBean.toString, which prints only that class's core fields.
     */
    @Override
    public String toString() {
        return "ChatTextMessage{" +
                "fromUserId=" + fromUserId +
                ", toUserId=" + toUserId +
                ", info=" + info +
                ", type='" + type + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * One payload shape shared by all message types: each factory fills only the fields its type
     * needs and leaves the rest at defaults, so a reader has to know the outer type to know which
     * fields hold data.
     */
    public static class InfoBean {
        public Map<String, String> name;
        private int intimacy;//送礼人亲密度点
        private int level;//送礼人等级
        private String nickName;//送礼人昵称
        private int sex;//送礼人性别
        private String message_id;//消息id
        private String message;//内容
        private long userId;//发送方id
        private long toUserId;//接收方id
        private String headPic;//头像地址
        public String filePath;
        public String thumbnail;
        public String url;
        public String messageId;//消息id
        /**
         * Set only by getVoiceTextMessage from its time argument; the other factories leave it 0,
         * and it is separate from the outer send time.
         */
        public int time;//语音时长
        public String image;//小礼物图
        public int number;//礼物赠送个数
        public int RechargeRewardGold;
        /**
         * goodId is set by getGiftMessage and getApplyCpMessage, while goodsId and dressId are set
         * only by getAskCarMessage.
         */
        public long goodId;//商品id
        public long dressId;//商品id
        public long goodsId;//商品id
        public int price;//金额
        /**
         * Starts at 0, and getApplyCpMessage sets it to 0 again for a new request.
         */
        public int applyCpState = 0;

        @Override
        public String toString() {
            // Leaves out the public fields such as filePath, url, goodId and price, so logged
            // output does not show them.
            return "InfoBean{" +
                    "intimacy=" + intimacy +
                    ", level=" + level +
                    ", nickName='" + nickName + '\'' +
                    ", sex=" + sex +
                    ", message_id=" + message_id +
                    ", message='" + message + '\'' +
                    ", userId=" + userId +
                    ", toUserId=" + toUserId +
                    ", headPic='" + headPic + '\'' +
                    '}';
        }

        public int getApplyCpState() {
            return applyCpState;
        }

        public void setApplyCpState(int applyCpState) {
            this.applyCpState = applyCpState;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Takes an int although the field is long, so a wider ID has to be assigned to the field
         * directly, as the factories do with infoBean.userId.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getToUserId() {
            return toUserId;
        }

        /**
         * Same int parameter on a long field; the factories pass their int toUserId here.
         */
        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }

    /**
     * @param message  文字内容
     * @param selfInfo 发送方
     * @param toUserId 接受方id
     */
    public static ChatTextMessage getChatTextMessage(String message
            , UserBean selfInfo, int toUserId, String type) {

        // selfInfo must not be null: its ID, head picture and nickname fill both the outer message
        // and the InfoBean, and the text goes into InfoBean.message.
        ChatTextMessage chatTextMessage = new ChatTextMessage();

        chatTextMessage.setFromUserId(selfInfo.getUserId());
        chatTextMessage.setToUserId(toUserId);
        chatTextMessage.setTime(System.currentTimeMillis());
        // The type comes from the caller, so this one factory can build any text-shaped type.
        chatTextMessage.setType(type);

        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(selfInfo.headPicUrl);
        infoBean.setMessage(message);
        infoBean.setNickName(selfInfo.nickName);
        infoBean.userId = selfInfo.userId;
        infoBean.setToUserId(toUserId);

        chatTextMessage.setInfo(infoBean);

        return chatTextMessage;
    }


    /**
     * Unlike getChatTextMessage, the message argument is stored in message_id, not message, which
     * stays null; goodsId, dressId and price are added, e.g. price 100 puts 100 into
     * infoBean.price.
     */
    public static ChatTextMessage getAskCarMessage(String message, long goodsId, long dressId, int price
            , UserBean selfInfo, int toUserId, String type) {

        ChatTextMessage chatTextMessage = new ChatTextMessage();

        chatTextMessage.setFromUserId(selfInfo.getUserId());
        chatTextMessage.setToUserId(toUserId);
        chatTextMessage.setTime(System.currentTimeMillis());
        chatTextMessage.setType(type);

        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(selfInfo.headPicUrl);
        infoBean.setMessage_id(message);
        infoBean.setNickName(selfInfo.nickName);
        infoBean.userId = selfInfo.userId;
        infoBean.setToUserId(toUserId);

        infoBean.goodsId = goodsId;
        infoBean.dressId = dressId;
        infoBean.price = price;

        chatTextMessage.setInfo(infoBean);

        return chatTextMessage;
    }

    /**
     * Sets nothing on the outer PrivateDressMessage but its info, and the user ID comes from
     * UserManager rather than from a UserBean argument.
     */
    public static PrivateDressMessage getDressUpMessage(String message_id, long goodId, String goodsType) {

        PrivateDressMessage privateDressMessage = new PrivateDressMessage();

        PrivateDressMessage.InfoBean infoBean = new PrivateDressMessage.InfoBean();

        infoBean.setMessage_id(message_id);
        infoBean.setGoodId(goodId);
        infoBean.setGoodsType(goodsType);
        infoBean.setUserId(UserManager.getInstance().getUserId());

        privateDressMessage.setInfo(infoBean);

        return privateDressMessage;
    }

    /**
     * Same as getDressUpMessage, except that message_id is left unset.
     */
    public static PrivateDressMessage getSelfDressUpMessage(long goodId, String goodsType) {

        PrivateDressMessage privateDressMessage = new PrivateDressMessage();

        PrivateDressMessage.InfoBean infoBean = new PrivateDressMessage.InfoBean();

        infoBean.setGoodId(goodId);
        infoBean.setGoodsType(goodsType);
        infoBean.setUserId(UserManager.getInstance().getUserId());

        privateDressMessage.setInfo(infoBean);

        return privateDressMessage;
    }

    /**
     * Builds exactly what getChatTextMessage builds for the same arguments; only the name differs.
     */
    public static ChatTextMessage getSearchGif(String message
            , UserBean selfInfo, int toUserId, String type) {

        ChatTextMessage chatTextMessage = new ChatTextMessage();

        chatTextMessage.setFromUserId(selfInfo.getUserId());
        chatTextMessage.setToUserId(toUserId);
        chatTextMessage.setTime(System.currentTimeMillis());
        chatTextMessage.setType(type);

        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(selfInfo.headPicUrl);
        infoBean.setMessage(message);
        infoBean.setNickName(selfInfo.nickName);
        infoBean.userId = selfInfo.userId;
        infoBean.setToUserId(toUserId);

        chatTextMessage.setInfo(infoBean);

        return chatTextMessage;
    }

    public static ChatTextMessage getReceiveChatTextMessage(String message) {

        ChatTextMessage chatTextMessage = new ChatTextMessage();

        // -8 is the sender id used for system messages
        chatTextMessage.setFromUserId(-8L);
        // The logged-in user is the receiver, so this message reads as one received, not one sent.
        chatTextMessage.setToUserId(UserManager.getInstance().getUserId());
        chatTextMessage.setTime(System.currentTimeMillis());
        // Always typed as plain text, and no head picture or nickname is set, so the InfoBean
        // holds only the message and the two IDs.
        chatTextMessage.setType(BaseChatMessage.textMessage);

        InfoBean infoBean = new InfoBean();

        infoBean.setMessage(message);
        infoBean.userId = -8L;
        infoBean.toUserId = UserManager.getInstance().getUserId();

        chatTextMessage.setInfo(infoBean);

        return chatTextMessage;
    }

    /**
     * Type is fixed to voiceMEssage; filePath and time carry the recording's path and length
     * alongside the text.
     */
    public static ChatTextMessage getVoiceTextMessage(String message, String filePath
            , int time, UserBean selfInfo, int toUserId) {

        ChatTextMessage chatTextMessage = new ChatTextMessage();

        chatTextMessage.setFromUserId(selfInfo.getUserId());
        chatTextMessage.setToUserId(toUserId);
        chatTextMessage.setTime(System.currentTimeMillis());
        chatTextMessage.setType(BaseChatMessage.voiceMEssage);

        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(selfInfo.headPicUrl);
        infoBean.filePath = filePath;
        infoBean.setTime(time);
        infoBean.setMessage(message);
        infoBean.setNickName(selfInfo.nickName);
        infoBean.userId = selfInfo.userId;
        infoBean.setToUserId(toUserId);

        chatTextMessage.setInfo(infoBean);

        return chatTextMessage;
    }

    /**
     * 图片消息
     */
    public static ChatTextMessage getIMageMessage(String message, String filePath
            , UserBean selfInfo, int toUserId) {

        // Type is fixed to PrivatePicture; filePath holds the image path, while url and thumbnail
        // are left unset.
        ChatTextMessage chatTextMessage = new ChatTextMessage();

        chatTextMessage.setFromUserId(selfInfo.getUserId());
        chatTextMessage.setToUserId(toUserId);
        chatTextMessage.setTime(System.currentTimeMillis());
        chatTextMessage.setType(BaseChatMessage.PrivatePicture);

        InfoBean infoBean = new InfoBean();
        infoBean.setHeadPic(selfInfo.headPicUrl);
        infoBean.filePath = filePath;
        infoBean.setMessage(message);
        infoBean.setNickName(selfInfo.nickName);
        infoBean.userId = selfInfo.userId;
        infoBean.setToUserId(toUserId);

        chatTextMessage.setInfo(infoBean);

        return chatTextMessage;
    }

    /**
     * goodInfo must not be null here, unlike in getApplyCpMessage: its ID and image go into goodId
     * and image, and goodsCount into number, so sending 3 gifts gives number 3.
     */
    public static ChatTextMessage getGiftMessage(String message, GiftItemBean goodInfo
            , UserBean selfInfo, int goodsCount, int toUserId) {

        ChatTextMessage chatTextMessage = new ChatTextMessage();

        chatTextMessage.setFromUserId(selfInfo.getUserId());
        chatTextMessage.setToUserId(toUserId);
        chatTextMessage.setTime(System.currentTimeMillis());
        chatTextMessage.setType(BaseChatMessage.giftMessage);

        InfoBean infoBean = new InfoBean();

        infoBean.setHeadPic(selfInfo.headPicUrl);
        infoBean.goodId = goodInfo.getId();
        infoBean.image = goodInfo.getImage();
        infoBean.setMessage(message);
        infoBean.number = goodsCount;
        infoBean.setNickName(selfInfo.nickName);
        infoBean.userId = selfInfo.userId;
        infoBean.setToUserId(toUserId);

        chatTextMessage.setInfo(infoBean);

        return chatTextMessage;
    }

    /**
     * goodInfo may be null, in which case goodId stays 0 and image stays null; the type is fixed
     * to ApplyCp and applyCpState starts at 0.
     */
    public static ChatTextMessage getApplyCpMessage(String message, GiftItemBean goodInfo
            , UserBean selfInfo, int toUserId) {

        ChatTextMessage chatTextMessage = new ChatTextMessage();

        chatTextMessage.setFromUserId(selfInfo.getUserId());
        chatTextMessage.setToUserId(toUserId);
        chatTextMessage.setTime(System.currentTimeMillis());
        chatTextMessage.setType(BaseChatMessage.ApplyCp);

        InfoBean infoBean = new InfoBean();

        infoBean.setHeadPic(selfInfo.headPicUrl);
        if (goodInfo != null) {
            infoBean.goodId = goodInfo.getId();
            infoBean.image = goodInfo.getImage();
        }
        infoBean.setMessage(message);
        infoBean.setNickName(selfInfo.nickName);
        infoBean.userId = selfInfo.userId;
        infoBean.setToUserId(toUserId);
        infoBean.setApplyCpState(0);

        chatTextMessage.setInfo(infoBean);

        return chatTextMessage;
    }

}
