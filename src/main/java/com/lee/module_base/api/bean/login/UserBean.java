/*
 * Holds the signed-in user's whole profile as a login answer returns it: credentials, identity,
 * settings, review state, decoration, family, level and medals. A login answer carries either a
 * token or, when several accounts match, a gwtToken with the candidate list; these two match the
 * constructor arguments of SelectAccountBean. Most fields have setters, so the cached user can be
 * updated after an edit without a new request. registerType and childrenCode are read-only.
 * getBindMobileTip is the only derived value.
 */
package com.lee.module_base.api.bean.login;

import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user as the login and self-info requests return it.
 */
public class UserBean {
    private String token;
    /**
     * userId, nickName and headPicUrl are public and also have accessors, so code may read or
     * write them either way.
     */
    public long userId;
    public String nickName;
    public String headPicUrl;
    private int sex;
    private long birthday;
    private String surfing; // the user's public ID number
    private String userCountry;
    private String city;
    private String signature;
    private int userType; // 3 is a super admin
    private int registerType; // 6 one-tap carrier login, 7 phone and SMS code
    private long registerTime;
    private long activeTime;
    private String bindMobile;
    private String childrenCode; // youth mode password set on the server
    private long cpUserId;
    private boolean disturb;
    private boolean onlineShow;
    private boolean tracked;
    private int verifyCode; // 0 when the avatar has passed review
    private String verifyPicUrl;
    /**
     * dressCurrent is the same DressUpBean type that other beans keep under the name dressBean.
     */
    private DressUpBean dressCurrent;
    private FamilyBean familyBean;
    private LevelInfoBean levelInfoBean;
    private List<MedalBean> medal;
    public String gwtToken; // set instead of token when several accounts match the login
    /**
     * This list has the same element type as SelectAccountBean.list, so it and gwtToken can go
     * into the SelectAccountBean constructor as they are.
     */
    public List<SelectAccountBean.AccountBean> list;
    public Map<String, String> weChatUserInfo; // WeChat profile sent with a failed WeChat login

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getSurfing() {
        return surfing;
    }

    public void setSurfing(String surfing) {
        this.surfing = surfing;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getRegisterType() {
        return registerType;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getChildrenCode() {
        return childrenCode;
    }

    public long getCpUserId() {
        return cpUserId;
    }

    public void setCpUserId(long cpUserId) {
        this.cpUserId = cpUserId;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    public boolean isOnlineShow() {
        return onlineShow;
    }

    public void setOnlineShow(boolean onlineShow) {
        this.onlineShow = onlineShow;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public int getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyPicUrl() {
        return verifyPicUrl;
    }

    public void setVerifyPicUrl(String verifyPicUrl) {
        this.verifyPicUrl = verifyPicUrl;
    }

    public DressUpBean getDressCurrent() {
        return dressCurrent;
    }

    public void setDressCurrent(DressUpBean dressCurrent) {
        this.dressCurrent = dressCurrent;
    }

    public FamilyBean getFamilyBean() {
        return familyBean;
    }

    public void setFamilyBean(FamilyBean familyBean) {
        this.familyBean = familyBean;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public List<MedalBean> getMedal() {
        return medal;
    }

    public void setMedal(List<MedalBean> medal) {
        this.medal = medal;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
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

    /**
     * The bound phone number with its middle digits hidden, or an empty string when none is bound.
     */
    public String getBindMobileTip() {
        // Null and empty both return an empty string, so callers can show the result directly
        // without a null check.
        if (bindMobile == null || bindMobile.isEmpty()) {
            return "";
        }
        // Strings shorter than seven characters are returned unmasked. Masking keeps three leading
        // and four trailing characters, so with fewer characters those two parts would overlap,
        // and under four characters the second substring call would throw.
        if (bindMobile.length() < 7) {
            return bindMobile;
        }
        // Keeps the first three and last four characters around a fixed middle of four stars,
        // whatever the length. For example, 13812345678 (11 characters) gives 138****5678, and
        // 1234567 gives 123****4567.
        return bindMobile.substring(0, 3) + "****" + bindMobile.substring(bindMobile.length() - 4);
    }
}
