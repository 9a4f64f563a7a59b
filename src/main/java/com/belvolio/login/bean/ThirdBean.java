package com.belvolio.login.bean;

/**
 * What a sign-in brings and the profile-completion screens fill in: the third-party token and
 * profile (nickname, head picture, sex), the birthday, invite code and the picked avatar file.
 */
public class ThirdBean {
    /** path of the avatar picked on the completion screen */
    public String fileHeadPic;
    private String tocken;
    private String nickName;
    private String headPic;
    /** 0 while not chosen */
    private int sex;
    /** milliseconds; 0 while not chosen */
    private long birthday;
    private String inviteCode = "";

    public String getTocken() {
        return tocken;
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
