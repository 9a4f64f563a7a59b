/*
 * Holds the two recommended users shown side by side in one row, plus a selectPosition value.
 */
package com.belvolio.home.bean;

import com.lee.module_base.api.bean.friend.RecommendBean;

public class SelectFriendItemBean {

    public RecommendBean right;
    public RecommendBean left;
    public int selectPosition;

    public SelectFriendItemBean() {
    }

    /**
     * Arguments come in the order right, then left.
     */
    public SelectFriendItemBean(RecommendBean right, RecommendBean left, int selectPosition) {
        this.right = right;
        this.left = left;
        this.selectPosition = selectPosition;
    }
}
