/*
 * Plain data holder carried from the third-party sign-in through the profile completion pages.
 * Every field starts null except sex at -1, birthday at 0 and inviteCode, which starts empty.
 */
package com.belvolio.login.bean;

/**
 * A third-party account's sign-in token and profile, and the profile a new user fills in on the
 * completion pages (fileHeadPic is the local avatar file that user_init uploads).
 */
public class ThirdBean {
    private String tocken;
    private String nickName;
    private String headPic;
    /** -1 until a sex is chosen, then 1 or 2 */
    private int sex = -1;
    private long birthday;
    /**
     * Starts empty rather than null, so readers need no null check when no code was entered.
     */
    private String inviteCode = "";
    /**
     * Public and without accessors, so it is set and read directly.
     */
    public String fileHeadPic;

    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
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

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
