/*
 * Tracks pending friend applications in one shared list and exposes a badge string for their count
 * through LiveData. The list is filled by paging through the server and also grows when a
 * FriendApplyMessage arrives over EventBus, because the instance registers itself when it is
 * created. Each change ends by posting getApplyListNum to applyNum, so observers always get text
 * rather than a number. onDestroy resets paging and empties the list.
 */
package com.lee.module_base.base.manager;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.message.chat.FriendApplyMessage;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 好友申请
 */
public class FriendApplyManager {

    private static FriendApplyManager manager = new FriendApplyManager();

    private List<FriendApplyBean> applyList;

    /**
     * Holds badge text, not the raw count; see getApplyListNum.
     */
    private MutableLiveData<String> applyNum;

    /**
     * Next page to request. It returns to 1 when paging ends or a request fails.
     */
    private int page = 1;

    private FriendApplyManager() {
        applyList = new ArrayList<>();
        EventBusUtils.register(this);
        applyNum = new MutableLiveData<>();
    }

    public static FriendApplyManager getInstance() {
        return manager;
    }

    public MutableLiveData<String> getApplyNum() {
        return applyNum;
    }

    /**
     * For example, 0 entries give "", 42 give "42" and 150 give "99+".
     */
    public String getApplyListNum() {
        int size = applyList.size();
        if (size > 0) {
            if (size > 99) {
                return "99+";
            }
            return size + "";
        }
        return "";
    }

    public void loadFriendApplyList() {
        // Cleared only for the first page, so entries gathered from earlier pages are kept while
        // later pages are fetched.
        if (page == 1) {
            applyList.clear();
        }
        FriendRequest.getFriendApplyList(page, new RequestCallback<BaseListBean<FriendApplyBean>>() {
            @Override
            public void onSuccess(BaseListBean<FriendApplyBean> result) {
                if (result != null && result.getList() != null) {
                    List<FriendApplyBean> list = result.getList();
                    for (FriendApplyBean friendApplyBean : list) {
                        // contains relies on FriendApplyBean's equals, so an application already
                        // taken from an earlier page or from a push message is not added twice.
                        if (!applyList.contains(friendApplyBean)) {
                            applyList.add(friendApplyBean);
                        }
                    }
                    // A full page of 20 is taken to mean more data follows, so the next page is
                    // fetched. page goes back to 1 once the last page is reached.
                    if (list.size() == 20) {
                        page += 1;
                        loadFriendApplyList();
                    } else {
                        page = 1;
                    }
                }
                // Posted after each page, so the badge updates while later pages are still
                // loading.
                applyNum.postValue(getApplyListNum());
            }

            @Override
            public void onError(ApiException e) {
                page = 1;
            }
        });
    }

    public List<FriendApplyBean> getApplyList() {
        if (applyList != null) {
            // Returns a copy, so callers can't change the manager's own list.
            return new ArrayList<>(applyList);
        }
        return new ArrayList<>();
    }

    public void onDestroy() {
        page = 1;
        applyList.clear();
        applyNum.postValue(getApplyListNum());
    }

    /**
     * 加好友消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFriendApplyBen(FriendApplyMessage message) {
        // Runs on the main thread through EventBus. It builds an application from the push
        // message, with the sender as the friend user id and the message time as the creation
        // time.
        FriendApplyBean friendApplyBean = new FriendApplyBean();
        friendApplyBean.setCreateTime(message.getTime());
        friendApplyBean.setFriendUserId(message.getFromUserId());
        FriendApplyMessage.InfoBean info = message.getInfo();
        // Without info, only the time and the sender id are set.
        if (info != null) {
            friendApplyBean.birthday = info.getBirthday();
            friendApplyBean.setHeadPicUrl(info.getHeadPic());
            friendApplyBean.setSex(info.sex);
            friendApplyBean.setNickName(info.getNickName());
            DressUpBean dressUpBean = new DressUpBean();
            dressUpBean.setHeadPendantId(info.getHeadPendantId());
            dressUpBean.setBadgeId(info.getHeadPendantId());
            dressUpBean.setDynamicHeadId(info.getDynamicHeadId());
            dressUpBean.setColourNickId(info.getColourNickId());
            dressUpBean.headPicImage = info.getHeadPic();
            friendApplyBean.setDressBean(dressUpBean);
            friendApplyBean.setLevelInfoBean(GsonUtil.getBean(info.getLevelInfoBean(), LevelInfoBean.class));
        }
        if (!applyList.contains(friendApplyBean)) {
            // New applications go to the front, unless an equal one is already listed.
            applyList.add(0, friendApplyBean);
        }
        applyNum.postValue(getApplyListNum());
    }

    /**
     * Returns the raw size, with no 99 cap, unlike getApplyListNum.
     */
    public Integer getUnreadApplyNum() {
        return applyList.size();
    }

    public void deleteApply(String formId) {
        for (FriendApplyBean apply : applyList) {
            // The friend user id is turned into a string to compare with formId.
            if (formId.equals(apply.getFriendUserId() + "")) {
                applyList.remove(apply);
                applyNum.postValue(getApplyListNum());
                // Only the first match is removed. Leaving the loop right after the removal also
                // stops the enhanced for loop over the ArrayList from going on and throwing
                // ConcurrentModificationException.
                break;
            }
        }
    }

}
