/*
 * Event that carries the FriendInfoBean of a friend whose level changed, stored exactly as it is
 * passed in.
 */
package com.lee.module_base.api.bean.event;

import com.lee.module_base.api.bean.friend.FriendInfoBean;

public class FriendLevelChangeEVent {
    public FriendInfoBean friendInfoBean;
    public FriendLevelChangeEVent(FriendInfoBean friendInfoBean){
        this.friendInfoBean = friendInfoBean;
    }
}
