/*
 * Holds the data for one gift sent in a room: the sender's name, head picture and sex, the
 * recipient's name, the gift's name, image and resource URL, the count and a stay time. The two
 * getBean factories build a bean from a room gift message or a soul gem gift message, looking up
 * the gift's name, image and resource by the message's good id in StaticResourceManager. The
 * BaseGiftBean overrides then expose ids, count and stay time through the base type.
 */
package com.belvolio.room.bean;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.utils.AppUtils;

public class SendGiftBean extends BaseGiftBean{
    private String userName;
    private String giftName;
    private String giftImg;
    private int sex;
    private String userHeadPic;
    private long giftId;
    private long userId;
    /**
     * Defaults to 1, so beans built through the constructors count one gift until
     * setTheSendGiftSize or getBean changes it.
     */
    private int giftSendSize =1;
    private String toUserName;
    private long giftStayTime;
    /**
     * Sender id, filled by getBean from the message's user id; unlike userId it stays a long and
     * is public.
     */
    public long fromUserId;
    public boolean isFlyAnim;
    private String resourceUrl;


    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }


    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }


    public SendGiftBean() {
    }

    /**
     * The int ids widen into the long fields; giftSendSize keeps its default of 1 and fromUserId
     * stays 0.
     */
    public SendGiftBean(int userId, int giftId, String userName, String toUserName, String giftName, String giftImg, long giftStayTime) {
        this.userId = userId;
        this.giftId = giftId;
        this.userName = userName;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.giftStayTime = giftStayTime;
        this.toUserName = toUserName;
    }

    /**
     * Copies sender, recipient and count from the message and takes the gift's image, name and
     * resource from the static goods data.
     */
    public static SendGiftBean getBean(RoomGiftMessage message) {
        SendGiftBean bean = new SendGiftBean();
        bean.giftId = message.getGoodId();
        GiftItemBean itemBean = StaticResourceManager.getInstance().getGoodsDataById(message.getGoodId());
        // Returns null when the good id has no entry in the static goods data, so callers must
        // check the result before use.
        if (itemBean == null) {
            return null;
        }
        bean.setResourceUrl(itemBean.getResource());
        bean.giftImg = itemBean.getImage();
        bean.giftName = itemBean.getGiftName();
        // A recipient id of 0 shows the localized "all" string instead of a nickname; any other id
        // uses the nickname, where a null nickname becomes the text "null" through string
        // concatenation.
        if(message.getToUserId() == 0) {
            bean.toUserName = AppUtils.getString(R.string.all);
        }else {
            bean.toUserName = "" + message.getToNickName();
        }
        bean.userName = message.getNickName();
        bean.userHeadPic = message.getHeadPic();
        bean.sex = message.getSex();
        // The recipient id, cast to int, goes into the userId slot read by getTheUserId; the
        // sender is kept separately in fromUserId.
        bean.setTheUserId((int) message.getToUserId());
        // Every bean built from a message gets the same stay value, 2500, read back by
        // getTheGiftStay.
        bean.giftStayTime = 2500;
        bean.fromUserId = message.getUserId();
        bean.giftSendSize = message.getNumber();
        return bean;
    }

    /**
     * Same mapping as getBean(RoomGiftMessage), but for soul gem gift messages; changes to one
     * should be mirrored in the other.
     */
    public static SendGiftBean getBean(RoomSoulGemGiftMessage message) {
        SendGiftBean bean = new SendGiftBean();
        bean.giftId = message.getGoodId();
        GiftItemBean itemBean = StaticResourceManager.getInstance().getGoodsDataById(message.getGoodId());
        if (itemBean == null) {
            return null;
        }
        bean.setResourceUrl(itemBean.getResource());
        bean.giftImg = itemBean.getImage();
        bean.giftName = itemBean.getGiftName();
        if(message.getToUserId() == 0) {
            bean.toUserName = AppUtils.getString(R.string.all);
        }else {
            bean.toUserName = "" + message.getToNickName();
        }
        bean.userName = message.getNickName();
        bean.userHeadPic = message.getHeadPic();
        bean.sex = message.getSex();
        bean.setTheUserId((int) message.getToUserId());
        bean.giftStayTime = 2500;
        bean.fromUserId = message.getUserId();
        bean.giftSendSize = message.getNumber();
        return bean;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    @Override
    public int getTheUserId() {
        // Narrows the long field to int to fit the int return type of the overridden method.
        return (int) userId;
    }

    @Override
    public void setTheUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getTheGiftId() {
        return (int) giftId;
    }

    @Override
    public void setTheGiftId(int giftId) {
        this.giftId = giftId;
    }


    @Override
    public int getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public void setTheSendGiftSize(int giftSendSize) {
        this.giftSendSize = giftSendSize;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

}
