/*
 * Only wraps a read-only list of FriendInfoBean entries.
 */
package com.lee.module_base.api.bean.friend;

import java.util.List;

/**
 * Friends changed since a given time.
 */
public class FriendListbean {
    private List<FriendInfoBean> list;

    public List<FriendInfoBean> getList() {
        return list;
    }
}
