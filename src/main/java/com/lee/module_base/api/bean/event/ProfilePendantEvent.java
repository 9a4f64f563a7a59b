/*
 * Event pairing a profile pendant with a status code. The no-arg constructor leaves pendant null
 * and status 0.
 */
package com.lee.module_base.api.bean.event;

import com.lee.module_base.api.bean.user.UserProfileBean;

public class ProfilePendantEvent {
    public UserProfileBean.Pendant pendant;
    public int status;//1 新增  0移除

    public ProfilePendantEvent(){}

    public ProfilePendantEvent(UserProfileBean.Pendant pendant, int status) {
        this.pendant = pendant;
        this.status = status;
    }
}
