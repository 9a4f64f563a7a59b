/*
 * Holds one family's data for list display and serialization: follow and sign-in flags, member and
 * tourist counts, rank and score, plus the viewing user's role in userType. As a MultiItemEntity
 * it gives the adapter its row type based on rank. equals and hashCode use only the family field,
 * so two beans for the same family match in sets and lookups. convert copies every field into a
 * FamilyHistoryBean, the entity form used for visit history.
 */
package com.lee.module_base.api.bean.family;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

public class FamilyBean implements MultiItemEntity, Serializable, Cloneable {

    /**
     * Fixed serial version id, so serialized forms stay readable while the fields remain
     * compatible; FamilyHistoryBean declares the same value.
     */
    private static final long serialVersionUID = -5574542338332490748L;
    /**
     * The family value acts as the identity: equals, hashCode and the history key built in convert
     * all use it.
     */
    private int family;
    private String familyImage;
    private String familyName;
    private int familyUserId;
    /**
     * Read by both isFollow and getFollow, and written only by setFollow.
     */
    private boolean isFollow;
    private int followCount;
    /**
     * Written by both setSignIn and setIsSignIn, and read by both isSignIn and getIsSignIn.
     */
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


    /**
     * userType starts at -1, so a new bean is neither leader (0) nor manager (1) until a role is
     * set.
     */
    public FamilyBean() {
        userType = -1;
    }

    /**
     * Argument order differs from field order: headPicUrl, sex and joinType come before rank and
     * score. FamilyHistoryBean.convert passes its arguments in this order, so reordering the
     * parameters would silently swap same-typed values.
     */
    public FamilyBean(int family, String familyImage, String familyName, int familyUserId, boolean isFollow, int followCount, boolean isSignIn, String slogan, int surfing, int touristCount, int userCount, int userStatus, int userType, String headPicUrl, int sex, int joinType, int rank, long score) {
        this.family = family;
        this.familyImage = familyImage;
        this.familyName = familyName;
        this.familyUserId = familyUserId;
        this.isFollow = isFollow;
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
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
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

    /**
     * Checks userType against 0. Member type 2 and the default -1 make both isLeader and isManager
     * false.
     */
    public boolean isLeader() {
        return userType == 0;
    }

    public boolean isManager() {
        return userType == 1;
    }


    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }


    /**
     * Row types returned by getItemType; an adapter maps each one to a layout.
     */
    public static final int ITEM_TYPE_FIRST = 1;
    public static final int ITEM_TYPE_NORAML = 2;


    /**
     * Rank 1 picks ITEM_TYPE_FIRST; any other rank, including the default 0, picks
     * ITEM_TYPE_NORAML. For example, rank 3 gives 2.
     */
    @Override
    public int getItemType() {
        return this.rank == 1 ? ITEM_TYPE_FIRST : ITEM_TYPE_NORAML;
    }

    /**
     * Two beans with the same family but different names or counts are equal, so a refreshed bean
     * replaces or finds the old entry in a list or set. Because getClass is compared, an instance
     * of a subclass never equals a plain FamilyBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FamilyBean bean = (FamilyBean) o;

        return family == bean.family;
    }

    /**
     * Hashes only family so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(family);
    }

    /**
     * Returns the same field as isFollow.
     */
    public boolean getFollow() {
        return isFollow;
    }

    public boolean getIsSignIn() {
        return isSignIn;
    }

    /**
     * Writes the same field as setSignIn.
     */
    public void setIsSignIn(boolean isSinIn) {
        this.isSignIn = isSinIn;
    }

    /**
     * Builds a FamilyHistoryBean whose id is family widened to long, copies every other field, and
     * sets lastVisitTime to 0. A visit time has to be set afterwards if one is needed. For
     * example, family 12 gives id 12L.
     */
    public FamilyHistoryBean convert() {
        return new FamilyHistoryBean((long)family, family, familyImage, familyName, familyUserId, isFollow, followCount, isSignIn, slogan, surfing, touristCount, userCount, userStatus, userType, headPicUrl, sex, joinType, rank, score,0);
    }
}
