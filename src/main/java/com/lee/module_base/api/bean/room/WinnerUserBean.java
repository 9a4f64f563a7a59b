/*
 * Holds a winner's avatar URL, nickname and user id in public fields, set directly or through the
 * three-argument constructor.
 */
package com.lee.module_base.api.bean.room;

public class WinnerUserBean {

    public WinnerUserBean(){

    }
    public WinnerUserBean(String headPic, String nickName, long userId){
        this.headPic = headPic;
        this.nickName = nickName;
        this.userId = userId;
    }

    public String headPic;
    public String nickName;
    public long userId;

}
