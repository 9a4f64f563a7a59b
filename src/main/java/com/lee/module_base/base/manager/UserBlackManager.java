/*
 * Keeps the current user's blocked user IDs in memory as a list of longs without duplicates,
 * filled from local BlackInfoBean data or from the server. It keeps friend state in step: blocking
 * deletes the friend through FriendManager, and unblocking adds them back. filterBlackList uses
 * the list to drop blocked users from friend lists.
 */
package com.lee.module_base.base.manager;

import android.text.TextUtils;

import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendListbean;
import com.lee.module_base.api.bean.user.BlackInfoBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单管理
 */
public class UserBlackManager {

    private static final UserBlackManager ourInstance = new UserBlackManager();

    public static UserBlackManager getInstance() {
        return ourInstance;
    }

    //拉黑的人
    private List<Long> myBlackList = new ArrayList<>();

    private UserBlackManager() {
    }


    /**
     * IDs that are blank or cannot be parsed as a long are skipped silently; this method only adds
     * to the list and never clears it.
     */
    public void setBlackList(List<BlackInfoBean> list) {
        for (BlackInfoBean info : list) {
            if (info != null) {
                try {
                    if (!TextUtils.isEmpty(info.getUserId())) {
                        long userId = Long.parseLong(info.getUserId());
                        if (!myBlackList.contains(userId)){
                            myBlackList.add(userId);
                        }

                    }
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Merges server results into the existing list without removing entries the server no longer
     * returns; failures are ignored.
     */
    public void refreshData() {
        FriendRequest.getBlackList(new RequestCallback<FriendListbean>() {
            @Override
            public void onSuccess(FriendListbean data) {
                List<FriendInfoBean> list = data.getList();
                if (list != null && !list.isEmpty()){
                    for (FriendInfoBean info : list) {
                        if (!myBlackList.contains(info.getFriendUserId())){
                            myBlackList.add(info.getFriendUserId());
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 自己拉黑好友
     */
    public void addUserToMyBlack(long userId) {
        // An already blocked ID returns early, so delFriend runs only on the first block.
        if (myBlackList.contains(userId)) {
            return;
        }

        myBlackList.add(userId);

        FriendManager.getInstance().delFriend(userId);

    }

    /**
     * 自己取消拉黑
     */
    public void removeUserByMyBlack(List<Long> userIds) {
        if (userIds == null || userIds.size() == 0){
            return;
        }
        for (Long userId : userIds) {
            //添加好友关系
            FriendManager.getInstance().addFriend(userId);

            // Removes by value, since a Long argument selects List.remove(Object) rather than the
            // index overload.
            myBlackList.remove(userId);
        }
    }

    public void removeUserByMyBlack(long userId) {
        //添加好友关系
        FriendManager.getInstance().addFriend(userId);

        // The long argument boxes to Long, so this also removes by value rather than by index.
        myBlackList.remove(userId);
    }

    public void removeUserByMyBlack(String target) {
        try {
            // A non-numeric target is ignored entirely: neither the friend call nor the removal
            // happens.
            long userId = Long.parseLong(target);
            //添加好友关系
            FriendManager.getInstance().addFriendNotInsertMessage(userId);

            myBlackList.remove(userId);
        } catch (Exception e) {

        }
    }


    /**
     * Returns null for a null or empty list, and the same list when nothing is blocked. Otherwise
     * it returns a new copy without blocked users and leaves the input unchanged.
     */
    public List<FriendInfoBean> filterBlackList(List<FriendInfoBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        if (myBlackList.size() == 0) {
            return list;
        }
        List<FriendInfoBean> temp = new ArrayList<>(list);
        for (FriendInfoBean info : list) {
            for (Long userId : myBlackList) {
                if (info.getFriendUserId() == userId) {
                    temp.remove(info);
                    break;
                }
            }
        }
        return temp;
    }

    public void onDestroy() {

        myBlackList.clear();

    }
}
