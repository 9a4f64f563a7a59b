package com.lee.module_base.api.bean.family;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class FamilyHistoryBean implements MultiItemEntity, Serializable, Cloneable {

    private static final long serialVersionUID = -5574542338332490748L;
    @Id
    public  Long id;//主键  取家族id
    private int family;
    private String familyImage;
    private String familyName;
    private int familyUserId;
    private boolean follow;
    private int followCount;
    private boolean isSignIn;
    private String slogan;
    private int surfing;
    private int touristCount;
    private int userCount;
    private int userStatus;//用户状态 0未安装过 1安装状态 2安装过

    private int userType;//用户状态 0 队长， 1经理， 2，成员
    private int rank;
    private long score;
    private int sex;
    private int joinType;
    private String headPicUrl;
    private long lastVisitTime;


    public FamilyHistoryBean() {
        userType = -1;
    }

    @Generated(hash = 1653334119)
    public FamilyHistoryBean(Long id, int family, String familyImage, String familyName, int familyUserId,
            boolean follow, int followCount, boolean isSignIn, String slogan, int surfing, int touristCount,
            int userCount, int userStatus, int userType, String headPicUrl, int sex, int joinType, int rank,
            long score, long lastVisitTime) {
        this.id = id;
        this.family = family;
        this.familyImage = familyImage;
        this.familyName = familyName;
        this.familyUserId = familyUserId;
        this.follow = follow;
        this.followCount = followCount;
        this.isSignIn = isSignIn;
        this.slogan = slogan;
        this.surfing = surfing;
        this.touristCount = touristCount;
        this.userCount = userCount;
        this.userStatus = userStatus;
        this.userType = userType;
        this.headPicUrl = headPicUrl;
        this.sex = sex;
        this.joinType = joinType;
        this.rank = rank;
        this.score = score;
        this.lastVisitTime = lastVisitTime;
    }



    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public String getFamilyImage() {
        return familyImage;
    }

    public void setFamilyImage(String familyImage) {
        this.familyImage = familyImage;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getFamilyUserId() {
        return familyUserId;
    }

    public void setFamilyUserId(int familyUserId) {
        this.familyUserId = familyUserId;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public boolean isSignIn() {
        return isSignIn;
    }

    public void setSignIn(boolean signIn) {
        isSignIn = signIn;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getSurfing() {
        return surfing;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public int getTouristCount() {
        return touristCount;
    }

    public void setTouristCount(int touristCount) {
        this.touristCount = touristCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public boolean isLeader() {
        return userType == 0;
    }

    public boolean isManager() {
        return userType == 1;
    }


    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }


    public static final int ITEM_TYPE_FIRST = 1;
    public static final int ITEM_TYPE_NORAML = 2;


    @Override
    public int getItemType() {
        return this.rank == 1 ? ITEM_TYPE_FIRST : ITEM_TYPE_NORAML;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FamilyHistoryBean bean = (FamilyHistoryBean) o;

        return family == bean.family;
    }

    @Override
    public int hashCode() {
        return Objects.hash(family);
    }

    public boolean getFollow() {
        return this.follow;
    }

    public boolean getIsSignIn() {
        return this.isSignIn;
    }

    public void setIsSignIn(boolean isSinIn) {
        this.isSignIn = isSinIn;
    }

    public long getLastVisitTime() {
        return this.lastVisitTime;
    }

    public void setLastVisitTime(long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public FamilyBean convert() {
        return new FamilyBean(family,familyImage,familyName,familyUserId,follow,followCount,isSignIn,slogan,surfing,touristCount,userCount,userStatus,userType,headPicUrl,sex,joinType,rank,score);
    }

    public void setFamily(Integer value) {
        this.family = value;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
