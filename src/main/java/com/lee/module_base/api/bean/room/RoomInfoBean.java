/*
 * Holds one room's settings and live state as plain fields with getters and setters, plus two
 * nested records: MemberBean in memberBean and UserBean in user. Most accessors read or write one
 * field directly. A few derive a value: isShowChat compares roomChatArea with the Constant values,
 * showUserCenter does the same for pageShow, and getRoomPicUrl chooses between roomPicUrl and
 * headPicVerifyUrl depending on whether userId is the current user according to UserManager. A
 * bean can be filled one field at a time through setters after the no-argument constructor, or in
 * one call through the long constructor.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.manager.UserManager;

import java.util.List;

/**
 * 房间bean
 */
public class RoomInfoBean {


    /**
     * Integer codes compared against pageShow and roomChatArea; the open values match the field
     * defaults of 1, so a bean that never receives these fields shows both areas.
     */
    public static class Constant {
        public static final int data_show_open = 1;                   //开启用户数据展示

        /**
         * The chat-area values the server keeps (RoomRequest.openChat sends 1, closeChat 0);
         * isShowChat reads ChatArea_open, so any value other than 1 hides the chat area.
         */
        public static final int ChatArea_open = 1;                  //开启聊天区
        public static final int ChatArea_close = 0;                  //关闭聊天区
        /**
         * showUserCenter checks only for data_show_open, so this value, like any value other than
         * 1, makes it return false.
         */
        public static final int data_show_close = 2;                  //关闭用户数据展示
    }

    private int roomType;
    private String roomPicUrl;               // 房间头像地址
    private String roomTitle;                // 房间名称
    private int roomTagId;                   // 房间分类

    private int roomCountryId;               // 房间要显示的国旗
    /**
     * getRoomPicUrl compares this with the current user to decide which picture URL to return; the
     * long constructor fills it from creatorUserId.
     */
    private long userId;                          // 创建房间的用户id
    private int micCount;                    // 最大麦位
    private int roomUserCount;               //房间内用户数
    /**
     * Boxed, so it stays null until set; getRoomId then returns null, and unboxing that result
     * into a long throws NullPointerException.
     */
    private Long roomId;                     //房间ID
    private String cipher;                   //房间密码
    private int roomState;                //房间号开播状态(1=开播)
    private int womanCount;               //女麦个数
    private boolean followed;              //是否已关注房间号
    private int firePower;                //火力值大小
    private long surfing;                      //人气值
    private String familyName;//家族名
    private boolean roomMicHotShow;//房主榜单展示

    /**
     * Neither constructor sets this, memberBean, user, levelInfoBean or the two verify fields;
     * they stay null until their setters run.
     */
    private DressUpBean dressBean;//进场特效
    private MemberBean memberBean;

    /**
     * getRoomPicUrl reads this together with headPicVerifyUrl; only the exact string "0" makes
     * that method return headPicVerifyUrl.
     */
    private String headPicVerifyCode;
    private String headPicVerifyUrl;

    /**
     * Returns the notice as stored, which is null when it was never set.
     */
    public String getRoomNotice() {
        return roomNotice;
    }

    private String roomNotice;//房间公告
    private int family;

    private int pageShow = 1;     //1:用户区(默认)		2:热门区
    private int roomChatArea = 1; //1=展示聊天区(默认)
    /**
     * Public and never assigned in this class, so it stays null unless assigned from outside.
     */
    public List<MedalBean> medals;

    public boolean isShowChat() {
        return roomChatArea == Constant.ChatArea_open;
    }

    /**
     * 是否展示用户中心区，pageShow为1时展示
     */
    public boolean showUserCenter() {
        // Compares pageShow with data_show_open: pageShow 1 gives true, while 2 (the hot-area
        // value) or 0 gives false.
        return pageShow == Constant.data_show_open;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }


    /**
     * Leaves pageShow and roomChatArea at their defaults of 1, so the user center and the chat
     * area both show until a setter changes them.
     */
    public RoomInfoBean() {
    }

    /**
     * Assigns every argument directly with no checks. creatorUserId becomes userId, maxMicCount
     * becomes micCount and isFollowed becomes followed. pageShow and roomChatArea replace the
     * defaults, so passing 0 for roomChatArea makes isShowChat return false.
     */
    public RoomInfoBean(
            String roomNotice,
            Long roomId,
            int roomType,
            String roomPicUrl,
            String roomTitle,
            int roomTagId,
            int roomCountryId,
            long creatorUserId,

            int maxMicCount,  //数量
            int pageShow,
            int roomUserCount,  //数量
            String cipher,
            int roomState,
            int womanCount,
            boolean isFollowed,
            int roomChatArea,
            int firePower,
            long surfing,
            String familyName,
            boolean roomMicHotShow
    ) {
        this.roomNotice = roomNotice;
        this.roomId = roomId;
        this.roomType = roomType;
        this.roomPicUrl = roomPicUrl;
        this.roomTitle = roomTitle;
        this.roomTagId = roomTagId;
        this.roomCountryId = roomCountryId;
        this.userId = creatorUserId;
        this.micCount = maxMicCount;
        this.pageShow = pageShow;
        this.roomUserCount = roomUserCount;
        this.cipher = cipher;
        this.roomState = roomState;
        this.womanCount = womanCount;
        this.followed = isFollowed;
        this.roomChatArea = roomChatArea;
        this.firePower = firePower;
        this.surfing = surfing;
        this.familyName = familyName;
        this.roomMicHotShow = roomMicHotShow;
    }

    public String getHeadPicVerifyCode() {
        return headPicVerifyCode;
    }

    public void setHeadPicVerifyCode(String headPicVerifyCode) {
        this.headPicVerifyCode = headPicVerifyCode;
    }

    public String getHeadPicVerifyUrl() {
        return headPicVerifyUrl;
    }

    public void setHeadPicVerifyUrl(String headPicVerifyUrl) {
        this.headPicVerifyUrl = headPicVerifyUrl;
    }

    private LevelInfoBean levelInfoBean;
    /**
     * Public int kept apart from levelInfoBean; nothing in this class derives one from the other.
     */
    public int level;

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public long getWeekContribution() {
        return weekContribution;
    }

    public void setWeekContribution(long weekContribution) {
        this.weekContribution = weekContribution;
    }

    private long weekContribution;  //本周收礼

    public boolean isRoomMicHotShow() {
        return roomMicHotShow;
    }

    public void setRoomMicHotShow(boolean roomMicHotShow) {
        this.roomMicHotShow = roomMicHotShow;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }

    public void setMemberBean(MemberBean memberBean) {
        this.memberBean = memberBean;
    }

    public DressUpBean getDressBean() {
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    //房间背景
    private String roomBackground;

    public String getRoomBackground() {
        return roomBackground;
    }

    public void setRoomBackground(String roomBackground) {
        this.roomBackground = roomBackground;
    }


    /**
     * Nested UserBean record; it is null until setUser is called, so callers must check for null
     * before using it.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public long getSurfing() {
        return surfing;
    }

    public void setSurfing(long surfing) {
        this.surfing = surfing;
    }

    public int getFirePower() {
        return firePower;
    }

    public void setFirePower(int firePower) {
        this.firePower = firePower;
    }


    public Long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Returns headPicVerifyUrl only when UserManager reports userId as the current user and
     * headPicVerifyCode equals "0"; every other case returns roomPicUrl. For example, with a
     * matching userId and code "0" the result is headPicVerifyUrl, which may itself be null.
     * Another user, or a matching userId with code "1" or null, gets roomPicUrl. The "0".equals
     * form keeps a null code from throwing.
     */
    public String getRoomPicUrl() {
        if (UserManager.getInstance().isSelf(userId)) {
            if ("0".equals(headPicVerifyCode)) {
                return headPicVerifyUrl;
            } else {
                return roomPicUrl;
            }
        } else {
            return roomPicUrl;
        }
    }

    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public int getRoomTagId() {
        return roomTagId;
    }

    public void setRoomTagId(int roomTagId) {
        this.roomTagId = roomTagId;
    }

    public int getRoomCountryId() {
        return roomCountryId;
    }

    public void setRoomCountryId(int roomCountryId) {
        this.roomCountryId = roomCountryId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getMicCount() {
        return micCount;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public int getPageShow() {
        return pageShow;
    }

    public void setPageShow(int pageShow) {
        this.pageShow = pageShow;
    }

    public int getRoomUserCount() {
        return roomUserCount;
    }

    public void setRoomUserCount(int roomUserCount) {
        this.roomUserCount = roomUserCount;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public int getWomanCount() {
        return womanCount;
    }

    public void setWomanCount(int womanCount) {
        this.womanCount = womanCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getRoomChatArea() {
        return roomChatArea;
    }

    public void setRoomChatArea(int roomChatArea) {
        this.roomChatArea = roomChatArea;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    /**
     * Reads the same followed field as isFollowed, so both names return identical values.
     */
    public boolean getFollowed() {
        return followed;

    }

    /**
     * Reads the same field as isRoomMicHotShow, under a get-prefixed name.
     */
    public boolean getRoomMicHotShow() {
        return roomMicHotShow;
    }

    /**
     * Plain record of the room's member settings, held in memberBean; every field defaults to 0
     * except memberTitle.
     */
    public static class MemberBean {
        private long roomId;
        private String memberTitle = "";
        private int cost;
        private int micRights;
        private int memberCount;
        private long createTime;
        private long updateTime;

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public String getMemberTitle() {
            // TextUtils.isEmpty treats null and "" alike, so a title set to null through
            // setMemberTitle still comes back as "" and callers never receive null.
            if (TextUtils.isEmpty(memberTitle)) {
                return "";
            }
            return memberTitle;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public int getMicRights() {
            return micRights;
        }

        public void setMicRights(int micRights) {
            this.micRights = micRights;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Plain user record held in the user field; it carries its own levelInfoBean, separate from
     * the outer one.
     */
    public static class UserBean {
        /**
         * An int, unlike the outer long userId, so ids beyond int range cannot be stored here.
         */
        private int userId;
        private String nickName;
        private String headPicUrl;
        private int sex;
        private long birthday;
        private String userCountry;
        /**
         * A String here, while the outer surfing is a long; no conversion happens between them.
         */
        private String surfing;
        private LevelInfoBean levelInfoBean;

        public LevelInfoBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
            this.levelInfoBean = levelInfoBean;
        }

        public String getSurfing() {
            return surfing;
        }

        public void setSurfing(String surfing) {
            this.surfing = surfing;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getUserCountry() {
            return userCountry;
        }

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }
    }
}
