/*
 * Shows FriendApplyManager's apply list and redraws it from getApplyList each time the apply-count
 * LiveData changes, then asks the manager to load. Accept, decline and profile taps arrive through
 * child click ids that the adapter registers on every row. Each accept or decline first calls
 * FriendRequest and changes local state only in onSuccess; onError shows a toast and leaves the
 * list as it was. The menu joins every listed id into one request.
 */
package com.belvolio.friend.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friend requests (route friend_apply, from the conversation list's first row): accepting one
 * makes the user a friend and opens the conversation with the request as its first message,
 * declining drops it; the menu declines them all.
 */
public class FriendApplyActivity extends BaseActivity {
    private ApplyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_apply;
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        toolBar.setTitle(R.string.lb_new_friends);
        toolBar.setMenu(getString(R.string.ch_refuse_all), view -> refuseAll());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RecyclerView rclView = findViewById(R.id.rcl_view);
        rclView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyAdapter();
        rclView.setAdapter(adapter);
        // Only the three ids registered in convert reach this listener. A position outside the
        // data gives a null item, and the tap is dropped.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            FriendApplyBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.tv_apply_list_add_button) {
                agree(item);
            } else if (view.getId() == R.id.tv_apply_list_refuse_button) {
                refuse(item);
            } else if (view.getId() == R.id.iv_apply_list_headpic) {
                // The profile route takes the user id as a string, made by concatenating the
                // number with an empty string.
                ARouter.getInstance().build("user_profile").withString("userId", item.getFriendUserId() + "").navigation(this);
            }
        });
        // The count is only a trigger; the observer re-reads the full list. It is registered
        // before the load starts. If the count already holds a value, LiveData delivers it when
        // the screen starts, so a cached list may show before the load answers.
        FriendApplyManager.getInstance().getApplyNum().observe(this, num -> adapter.setNewData(FriendApplyManager.getInstance().getApplyList()));
        FriendApplyManager.getInstance().loadFriendApplyList();
    }

    /**
     * Accepting first asks the server. Only on success is the request written into the
     * conversation as a FRIEND_APPLY message and the user added as a friend.
     */
    private void agree(FriendApplyBean item) {
        FriendRequest.agreeApply(item.getFriendUserId() + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Map<String, Object> info = new HashMap<>();
                info.put("nickName", item.getNickName());
                info.put("headPic", item.getHeadPicUrl());
                info.put("sex", item.getSex());
                info.put("birthday", item.birthday);
                // The message data is the JSON of this map: fromUserId, time, and an info map of
                // nickname, head picture, sex and birthday, all taken from the request.
                Map<String, Object> apply = new HashMap<>();
                apply.put("fromUserId", item.getFriendUserId());
                apply.put("info", info);
                apply.put("time", item.getCreateTime());
                BaseChatMessage message = new BaseChatMessage();
                message.messageType = BaseChatMessage.FRIEND_APPLY;
                message.data = GsonUtil.GsonString(apply);
                // The message carries the current local time, while the time inside its data stays
                // the request's creation time.
                message.time = System.currentTimeMillis();
                // the request opens the conversation; addFriend then shows it in the list
                RongCloudManager.getInstance().insertReceiveMessage(item.getFriendUserId() + "", message, null);
                FriendManager.getInstance().addFriend(item.getFriendUserId());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.request_fail);
            }
        });
    }

    /**
     * Declining removes the request locally, by its id as a string, only after the server confirms
     * it.
     */
    private void refuse(FriendApplyBean item) {
        FriendRequest.deleteApply(item.getFriendUserId() + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                FriendApplyManager.getInstance().deleteApply(item.getFriendUserId() + "");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.request_fail);
            }
        });
    }

    private void refuseAll() {
        List<FriendApplyBean> list = FriendApplyManager.getInstance().getApplyList();
        // With no requests listed, no request is sent.
        if (list.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (FriendApplyBean bean : list) {
            // The separator goes in front of every id but the first: ids 12, 34 and 56 give
            // "12,34,56".
            ids.append(ids.length() > 0 ? "," : "").append(bean.getFriendUserId());
        }
        FriendRequest.deleteAllApply(ids.toString(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Removes locally each request that was in the list when the ids were built.
                for (FriendApplyBean bean : list) {
                    FriendApplyManager.getInstance().deleteApply(bean.getFriendUserId() + "");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.request_fail);
            }
        });
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    static class ApplyAdapter extends BaseQuickAdapter<FriendApplyBean, BaseViewHolder> {
        ApplyAdapter() {
            super(R.layout.item_friend_apply_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendApplyBean item) {
            // The message line shows the formatted creation time. The three clickable ids are
            // registered on every bind so the activity's child click listener receives them.
            helper.setText(R.id.tv_apply_list_name, item.getNickName())
                    .setText(R.id.tv_apply_list_message, DateTimeUtils.formatDateOr(item.getCreateTime()))
                    .addOnClickListener(R.id.tv_apply_list_add_button)
                    .addOnClickListener(R.id.tv_apply_list_refuse_button)
                    .addOnClickListener(R.id.iv_apply_list_headpic);
            ((SexAgeView) helper.getView(R.id.sex_age_apply_list)).setData(item.birthday, item.getSex());
            // A request without a dress bean gets a new one on each bind. Otherwise its own bean
            // has its head picture and sex overwritten before the head and name views read it.
            DressUpBean dressUpBean = item.getDressBean() == null ? new DressUpBean() : item.getDressBean();
            dressUpBean.headPicImage = item.getHeadPicUrl();
            dressUpBean.sex = item.getSex();
            ((UserHeadImage) helper.getView(R.id.iv_apply_list_headpic)).setHeadData(dressUpBean);
            ((NikeNameTextView) helper.getView(R.id.tv_apply_list_name)).setDressBean(dressUpBean);
        }
    }
}
