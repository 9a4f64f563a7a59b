/*
 * Keeps one ContactsAdapter on the list, filled from FriendManager's pinyin-sorted friends at
 * start and refilled whenever the friend-list LiveData changes. The click listener reads the
 * isSelect extra at tap time. The adapter decides per row whether to show the index letter by
 * comparing the row with the one before it.
 */
package com.belvolio.friend.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.router.ARouter;

/**
 * The friends (route friend_contacts, from the conversation list's contacts button) in the order
 * of their pinyin index, a letter heading each group; a tap opens the chat, or, with the extra
 * isSelect (a friend picked for a result), returns the friend's id as "id".
 */
public class ContactsActivity extends BaseActivity {
    private ContactsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        toolBar.setTitle(R.string.ch_contacts);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RecyclerView rclView = findViewById(R.id.rcl_view);
        rclView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactsAdapter();
        rclView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            FriendInfoBean item = adapter.getItem(position);
            // Both branches need a non-null item. getItem gives null for a position outside the
            // data, and such a tap does nothing.
            if (item != null && getIntent().getBooleanExtra("isSelect", false)) {
                setResult(RESULT_OK, new Intent().putExtra("id", item.getFriendUserId()));
                finish();
            } else if (item != null) {
                ARouter.getInstance().build("chat")
                        .withLong("chat_u_id", item.getFriendUserId())
                        .withString("chat_u_name", item.getName())
                        .withString("chat_u_pic", item.getHeadPicUrl())
                        .navigation(this);
            }
        });
        // The list is filled before observing, and the observer ignores the emitted list and
        // re-reads the sorted one. If the LiveData already holds a value, it is delivered when the
        // screen starts, refilling the same data once more.
        adapter.setNewData(FriendManager.getInstance().getAllFriendListSortPinYin());
        FriendManager.getInstance().getFriendListLiveData().observe(this,
                list -> adapter.setNewData(FriendManager.getInstance().getAllFriendListSortPinYin()));
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    static class ContactsAdapter extends BaseQuickAdapter<FriendInfoBean, BaseViewHolder> {
        ContactsAdapter() {
            super(R.layout.item_contacts_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendInfoBean item) {
            int position = helper.getAdapterPosition();
            String index = item.getPinYinIndex();
            // A row starts a group when it is first, has no index, or differs from the row above.
            // For example, indexes A, A, B give headings on rows 0 and 2 only.
            boolean first = position == 0 || index == null || !index.equals(getData().get(position - 1).getPinYinIndex());
            // setGone shows the heading only for a group's first row with a non-null index, so
            // rows without an index never show it.
            helper.setText(R.id.tv_contacts_index, index)
                    .setGone(R.id.tv_contacts_index, first && index != null)
                    .setText(R.id.tv_contacts_name, item.getName());
            // A friend without a dress bean gets a new one on each bind. Otherwise the friend's
            // own bean has its head picture and sex overwritten before both views read it.
            DressUpBean dressUpBean = item.getDressBean() == null ? new DressUpBean() : item.getDressBean();
            dressUpBean.headPicImage = item.getHeadPicUrl();
            dressUpBean.sex = item.getSex();
            ((UserHeadImage) helper.getView(R.id.iv_contacts_head)).setHeadData(dressUpBean);
            ((NikeNameTextView) helper.getView(R.id.tv_contacts_name)).setDressBean(dressUpBean);
        }
    }
}
