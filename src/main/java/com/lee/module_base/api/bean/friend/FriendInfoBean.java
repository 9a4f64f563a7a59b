package com.lee.module_base.api.bean.friend;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.UserProfileBean;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.Objects;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 好友信息
 */
@Entity
public class FriendInfoBean {
    public static Comparator<FriendInfoBean> cpComp = new Comparator<FriendInfoBean>() {
        @Override
        public int compare(FriendInfoBean o1, FriendInfoBean o2) {
            return o2.getIntimacy().compareTo(o1.getIntimacy());//按亲密度从大到小排序
        }
    };

    public static Comparator<FriendInfoBean> CompareByActiveTime = new Comparator<FriendInfoBean>() {
        @Override
        public int compare(FriendInfoBean o1, FriendInfoBean o2) {
            return o2.getLastUpdateTime().compareTo(o1.getLastUpdateTime());//按最后上线时间从大到小排序
        }
    };

    //备注名
    private String remarks;
    //生日
    private long birthday;
    //加好友的时间
    private long friendTime;
    //城市
    public String city;
    //用户id
    @Id
    private long friendUserId;
    //好友头像
    private String headPicUrl;
    //亲密度
    private int intimacy;
    //最后上线时间
    private Long lastUpdateTime = 0L;
    //等级
    private int level;
    //昵称
    private String nickName = "";
    //性别
    private int sex;
    //用户类型
    private int userType;
    //最后更新的时间
    private long versionTime;
    //userCountry
    private String userCountry;
    //装扮
    @Convert(converter = DressUp_Converter.class, columnType = String.class)
    private DressUpBean dressBean;
    //新的等级
    @Convert(converter = LevelInfo_Converter.class, columnType = String.class)
    private LevelInfoBean levelInfoBean;
    //拼音首字母
    private String pinYinIndex;
    //共同冲浪
    private String surfing;

    @Generated(hash = 747938745)
    public FriendInfoBean(long birthday, long friendTime, String city, long friendUserId,
            String headPicUrl, int intimacy, Long lastUpdateTime, int level, String nickName, int sex,
            int userType, long versionTime, String userCountry, DressUpBean dressBean,
            LevelInfoBean levelInfoBean, String pinYinIndex, String remarks, String surfing) {
        this.birthday = birthday;
        this.friendTime = friendTime;
        this.city = city;
        this.friendUserId = friendUserId;
        this.headPicUrl = headPicUrl;
        this.intimacy = intimacy;
        this.lastUpdateTime = lastUpdateTime;
        this.level = level;
        this.nickName = nickName;
        this.sex = sex;
        this.userType = userType;
        this.versionTime = versionTime;
        this.userCountry = userCountry;
        this.dressBean = dressBean;
        this.levelInfoBean = levelInfoBean;
        this.pinYinIndex = pinYinIndex;
        this.remarks = remarks;
        this.surfing = surfing;
    }

    @Generated(hash = 2070632041)
    public FriendInfoBean() {
    }

    public DressUpBean getDressBean() {
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    @Override
    public String toString() {
        return "FriendInfoBean{" +
                "birthday=" + birthday +
                ", friendTime=" + friendTime +
                ", city='" + city + '\'' +
                ", friendUserId=" + friendUserId +
                ", headPicUrl='" + headPicUrl + '\'' +
                ", intimacy=" + intimacy +
                ", lastUpdateTime=" + lastUpdateTime +
                ", level=" + level +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", userType=" + userType +
                ", versionTime=" + versionTime +
                ", userCountry='" + userCountry + '\'' +
                ", dressBean=" + dressBean +
                ", levelInfoBean=" + levelInfoBean +
                ", pinYinIndex='" + pinYinIndex + '\'' +
                ", remarks='" + remarks + '\'' +
                ", surfing='" + surfing + '\'' +
                '}';
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public long getVersionTime() {
        return versionTime;
    }

    public void setVersionTime(long versionTime) {
        this.versionTime = versionTime;
    }

    public String getSurfing() {
        return surfing;
    }

    public void setSurfing(String surfing) {
        this.surfing = surfing;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public static FriendInfoBean conversionBean(UserProfileBean result) {
        FriendInfoBean friendInfoBean = new FriendInfoBean();
        friendInfoBean.setFriendTime(System.currentTimeMillis());
        UserProfileBean.UserBean.DataBeanXXXX resultData = result.getUser().getData();
        if (resultData != null) {
            friendInfoBean.setFriendUserId(resultData.getUserId());
            friendInfoBean.setHeadPicUrl(resultData.getHeadPicUrl());
            friendInfoBean.setLastUpdateTime(resultData.getActiveTime());
            friendInfoBean.setNickName(resultData.getNickName());
            friendInfoBean.setSex(resultData.getSex());
            friendInfoBean.setUserType(resultData.getUserType());
            friendInfoBean.setSurfing(String.valueOf(resultData.getSurfing()));
            friendInfoBean.setUserCountry(String.valueOf(resultData.getUserCountry()));
            friendInfoBean.setBirthday(resultData.getBirthday());
            friendInfoBean.setLevelInfoBean(resultData.levelInfoBean);
        } else {
            return null;
        }

        //首拼
        try {
            String str = Pinyin.toPinyin(resultData.getNickName(), "-").split("-")[0].substring(0, 1).toUpperCase();
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(str)) {
                friendInfoBean.setPinYinIndex(str);
            } else {
                friendInfoBean.setPinYinIndex("#");
            }
        } catch (Exception e) {
            friendInfoBean.setPinYinIndex("#");
        }
        return friendInfoBean;
    }

    public String getName() {
        if (!TextUtils.isEmpty(remarks)) return remarks;
        else if (!TextUtils.isEmpty(nickName))
            return nickName;
        else return " ";
    }

    public long getBirthday() {
        return this.birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPinYinIndex() {
        return this.pinYinIndex;
    }

    public void setPinYinIndex(String pinYinIndex) {
        this.pinYinIndex = pinYinIndex;
    }

    public long getFriendTime() {
        return this.friendTime;
    }

    public void setFriendTime(long friendTime) {
        this.friendTime = friendTime;
    }

    public long getFriendUserId() {
        return this.friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getHeadPicUrl() {
        return this.headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public Integer getIntimacy() {
        return this.intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public Long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FriendInfoBean bean = (FriendInfoBean) o;
        return friendUserId == bean.friendUserId;

    }

    @Override
    public int hashCode() {
        return Objects.hash(friendUserId);
    }


    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public static class PinyinComparator implements Comparator<FriendInfoBean> {

        @Override
        public int compare(FriendInfoBean o1, FriendInfoBean o2) {
            if (o1.pinYinIndex == null || o2.pinYinIndex == null)
                return o1.pinYinIndex == null ? (o2.pinYinIndex == null ? 0 : -1) : 1;
            if (o1.pinYinIndex.equals(o2.pinYinIndex)) return 0;
            if (o1.pinYinIndex.equals("*") || o2.pinYinIndex.equals("#")) {
                return -1;
            } else if (o1.pinYinIndex.equals("#") || o2.pinYinIndex.equals("*")) {
                return 1;
            } else {
                return o1.pinYinIndex.compareTo(o2.pinYinIndex);
            }
        }
    }


    public static class DressUp_Converter implements PropertyConverter<DressUpBean, String> {
        @Override
        public DressUpBean convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Type type = new TypeToken<DressUpBean>() {
            }.getType();
            return new Gson().fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(DressUpBean entityProperty) {
            if (entityProperty == null) {
                return "";
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }

    public static class LevelInfo_Converter implements PropertyConverter<LevelInfoBean, String> {
        @Override
        public LevelInfoBean convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Type type = new TypeToken<LevelInfoBean>() {
            }.getType();
            return new Gson().fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(LevelInfoBean entityProperty) {
            if (entityProperty == null) {
                return "";
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }
}
