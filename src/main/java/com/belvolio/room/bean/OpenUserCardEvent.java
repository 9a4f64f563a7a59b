/*
 * Carries one room user's profile: room and user ids, name, avatar, sex, birthday, country,
 * surfing, dress-up and level info. The full constructor copies each argument into the public
 * field of the same name.
 */
package com.belvolio.room.bean;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;

public class OpenUserCardEvent {
    public long roomId;
    public long userID;
    public String name;
    public String headPic;
    public int sex;
    public long birthday;
    public String country;
    public String surfing;
    public DressUpBean dressUpBean;
    public LevelInfoBean levelInfoBean;

    public OpenUserCardEvent(long roomId, long userID, String name, String headPic, int sex,
                             long birthday, String country, String surfing,
                             DressUpBean dressUpBean, LevelInfoBean levelInfoBean) {

        this.roomId = roomId;
        this.userID = userID;
        this.name = name;
        this.headPic = headPic;
        this.sex = sex;
        this.birthday = birthday;
        this.country = country;
        this.surfing = surfing;
        this.dressUpBean = dressUpBean;
        this.levelInfoBean = levelInfoBean;
    }

    /**
     * Leaves every field at its default, 0 or null, for callers to set directly through the public
     * fields.
     */
    public OpenUserCardEvent() {
    }
}
