/*
 * Pairs an online count with a list of members. The count is its own field and is not taken from
 * the list, so it need not match the list size.
 */
package com.lee.module_base.api.bean.family;

import java.util.List;

/**
 * Online members of a family and how many there are.
 */
public class FamilyOnlineUserBean {
    private int count;
    private List<FamilyMemberBean> users;

    public int getCount() {
        return count;
    }

    public List<FamilyMemberBean> getUsers() {
        return users;
    }
}
