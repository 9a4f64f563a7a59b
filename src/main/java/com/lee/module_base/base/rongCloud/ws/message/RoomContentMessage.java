/*
 * Base class for room messages, holding the sender's profile (id, avatar, name, sex, birthday,
 * level, medals, dress ids) and the room id. The two setUerBean helpers fill these fields, either
 * from the logged-in user and AudioRoomManager or by copying from a RoomStateChangeMessage. Medals
 * and level info travel as JSON strings and dress items as four flat ids. getMedalList and
 * getDressInfo turn these back into objects.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomContentMessage {
    public long roomId;
    public long userId;
    public String headPic;
    public String nickName;
    public int sex;
    public long birthday;
    public String surfing;
    public String country;
    private int level;
    private int soulGem;
    /**
     * Stored as a JSON string, not an object; setUerBean fills it by serializing the user's level
     * info with GsonUtil.
     */
    private String levelInfoBean;
    //佩戴的标签
    public String medal;
    //　佩戴的装饰
    private int headPendantId;
    private int colourNickId;
    private int badgeId;
    private int dynamicHeadId;
    /**
     * Rebuilt from the four flat id fields every time getDressInfo is called.
     */
    public DressUpBean dressInfo;

    public int getSoulGem() {
        return soulGem;
    }

    public void setSoulGem(int soulGem) {
        this.soulGem = soulGem;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Parses a fresh list on each call; a null or empty medal string gives an empty ArrayList
     * rather than null.
     */
    public List<MedalBean> getMedalList(){
        if(!TextUtils.isEmpty(medal)){
            return GsonUtil.GsonToList(medal,MedalBean.class);
        }
        return new ArrayList<>();
    }

    public String getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(String levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public int getHeadPendantId() {
        return headPendantId;
    }

    public void setHeadPendantId(int headPendantId) {
        this.headPendantId = headPendantId;
    }

    public int getColourNickId() {
        return colourNickId;
    }

    public void setColourNickId(int colourNickId) {
        this.colourNickId = colourNickId;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public int getDynamicHeadId() {
        return dynamicHeadId;
    }

    public void setDynamicHeadId(int dynamicHeadId) {
        this.dynamicHeadId = dynamicHeadId;
    }

    /**
     * Creates the bean if it is missing, then overwrites its four ids with the flat fields. So the
     * result is never null, and ids set through setDressInfo are replaced by the flat values.
     */
    public DressUpBean getDressInfo() {
        if(this.dressInfo==null){
            this.dressInfo= new DressUpBean();
        }
        this.dressInfo.setBadgeId(getBadgeId());
        this.dressInfo.setColourNickId(getColourNickId());
        this.dressInfo.setDynamicHeadId(getDynamicHeadId());
        this.dressInfo.setHeadPendantId(getHeadPendantId());
        return dressInfo;
    }

    public void setDressInfo(DressUpBean dressInfo) {
        this.dressInfo = dressInfo;
    }



    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }


    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Acts only when a user bean exists; otherwise the message keeps all its current values.
     * roomId comes from the current audio room, and level is the member level in that room.
     */
    public static void setUerBean(RoomContentMessage message) {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            message.birthday = userBean.getBirthday();
            message.sex = userBean.getSex();
            message.userId = userBean.getUserId();
            message.headPic = userBean.getHeadPicUrl();
            message.roomId = AudioRoomManager.getInstance().getRoomId();
            message.nickName = userBean.getNickName();
            message.surfing=userBean.getSurfing();
            message.level=AudioRoomManager.getInstance().getUserMemberLevel();
            message.levelInfoBean=GsonUtil.GsonString(UserManager.getInstance().getUserBean().getLevelInfoBean());
            List<MedalBean> list = userBean.getMedal();
            message.setSoulGem(UserManager.getInstance().getSoulGemId());
            String medal =GsonUtil.GsonString(list);
            message.medal=medal;
            DressUpBean bean= userBean.getDressCurrent();
            // Without a current dress bean, the four dress ids keep whatever values they had
            // before.
            if(bean!=null){
                message.colourNickId=bean.getColourNickId();
                message.badgeId=bean.getBadgeId();
                message.headPendantId=bean.getHeadPendantId();
                message.dynamicHeadId=bean.getDynamicHeadId();
            }
        }
    }

    /**
     * Copies the sender profile from the given message instead of the current user. roomId still
     * comes from AudioRoomManager, and the medal list is parsed and then re-serialized to JSON.
     */
    public static void setUerBean(RoomContentMessage message,RoomStateChangeMessage roomStateChangeMessage) {
            message.birthday = roomStateChangeMessage.getBirthday();
            message.sex = roomStateChangeMessage.getSex();
            message.userId = roomStateChangeMessage.getUserId();
            message.headPic = roomStateChangeMessage.getHeadPic();
            message.roomId = AudioRoomManager.getInstance().getRoomId();
            message.nickName = roomStateChangeMessage.getNickName();
            message.surfing=roomStateChangeMessage.surfing;
            message.setLevel(roomStateChangeMessage.getLevel());
            message.setLevelInfoBean(roomStateChangeMessage.getLevelInfoBean());
            message.medal=GsonUtil.GsonString(roomStateChangeMessage.getMedalList());
            DressUpBean bean= roomStateChangeMessage.getDressInfo();
            // As in the other overload, a null dress bean leaves the four ids unchanged.
            if(bean!=null){
                message.colourNickId=bean.getColourNickId();
                message.badgeId=bean.getBadgeId();
                message.headPendantId=bean.getHeadPendantId();
                message.dynamicHeadId=bean.getDynamicHeadId();
            }
    }

    /**
     * Nested holder for a soul CP pairing: target user, goods, intimacy level and intimacy score.
     */
    public static class SoulCpBeans {
        public int toUserId;
        public int goodsId;
        public int level;//亲密等级	Integer
        public int levelScore;//亲密值	Integer

    }
}
