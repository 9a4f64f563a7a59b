/*
 * Renders the message page's conversation list with three row kinds: private chats (type 1), a
 * new-friend entry (type 2) and the system account (type 3). The constructor maps each type to its
 * layout. convert switches on the row's view type to fill that layout from a ChatListUiBean.
 * getFriendLevel turns an intimacy score into a level icon, and convert uses it for chat rows.
 */
package com.belvolio.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.chat.bean.ui.ChatListUiBean;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.utils.DateTimeUtils;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * @describe 消息页列表的适配器
 */
public class MessageAdapter extends BaseMultiItemQuickAdapter<ChatListUiBean, BaseViewHolder> {

    public MessageAdapter(List<ChatListUiBean> data) {
        super(data);

        // These type numbers must match the item type reported by each ChatListUiBean, or the row
        // has no layout to inflate.
        addItemType(1, R.layout.item_message_list);
        addItemType(2, R.layout.head_view_message_new_friend);
        addItemType(3, R.layout.item_message_list_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListUiBean item) {

        switch (helper.getItemViewType()) {
            case 1:

                TextView textView = helper.getView(R.id.tv_message_list_content);
                // An unsent draft takes the place of the last message text, and the draft tip view
                // below is shown only in that case.
                if (TextUtils.isEmpty(item.darft)) {
                    textView.setText(item.content);
                } else {
                    textView.setText(item.darft);
                }
                // This writes back into the bean, so an empty name becomes a single space for this
                // and every later bind.
                if (TextUtils.isEmpty(item.userName)) {
                    item.userName = " ";
                }
                NikeNameTextView nameTextView = helper.getView(R.id.tv_message_list_name);
                UserHeadImage userHeadImage = helper.getView(R.id.iv_message_list_head_pic);
                // The head picture and sex are copied onto the dress-up bean before both the name
                // view and the avatar view read it.
                DressUpBean dressBean = item.getDressBean();
                dressBean.headPicImage = item.headPic;
                dressBean.sex = item.getSex();
                nameTextView.setDressBean(dressBean);
                userHeadImage.setHeadData(dressBean);
                // The level icon is shown only above 500 intimacy, which matches the first range
                // getFriendLevel counts as a level (for example 2000 gives friend_level_2). The
                // unread badge reads "99+" for 150, "5" for 5, and is invisible at 0. setGone
                // shows the failure icon only when the send status is FAILED.
                helper.setText(R.id.tv_message_list_name, item.userName)
                        .setVisible(R.id.iv_message_list_friend_level, item.intimacy > 500)
                        .setImageResource(R.id.iv_message_list_friend_level, getFriendLevel(item.intimacy))
                        .setGone(R.id.tv_message_list_draft_tip, !TextUtils.isEmpty(item.darft))
                        .setText(R.id.tv_message_list_time, DateTimeUtils.formatDateOr(item.time))
                        .setText(R.id.tv_message_list_un_read, item.unReadMessage > 99 ? "99+" : (item.unReadMessage + ""))
                        .setVisible(R.id.tv_message_list_un_read, item.unReadMessage > 0)
                        .setVisible(R.id.tv_message_list_online, item.onLine)
                        .addOnClickListener(R.id.content)
                        .setGone(R.id.iv_message_list_state, item.state == Message.SentStatus.FAILED);
                break;
            case 2:

                // The apply count comes back as a string, and the badge is hidden when that string
                // is empty.
                helper.setText(R.id.tv_message_list_un_read, FriendApplyManager.getInstance().getApplyListNum())
                        .addOnClickListener(R.id.content)
                        .setVisible(R.id.tv_message_list_un_read, !TextUtils.isEmpty(FriendApplyManager.getInstance().getApplyListNum()));
                break;

            case 3:

                // System rows show a fixed account name from resources and use the same
                // unread-badge rule as chat rows.
                helper.setText(R.id.tv_message_list_name, R.string.system_account)
                        .setText(R.id.tv_message_list_content, item.content)
                        .setText(R.id.tv_message_list_time, DateTimeUtils.formatDateOr(item.time))
                        .setText(R.id.tv_message_list_un_read, item.unReadMessage > 99 ? "99+" : (item.unReadMessage + ""))
                        .setVisible(R.id.tv_message_list_un_read, item.unReadMessage > 0)
                        .addOnClickListener(R.id.content);

                break;
        }


    }

    /**
     * Maps an intimacy value to a drawable through half-open ranges: (0,500], (500,1300],
     * (1300,3500], (3500,100000], and above 100000. For example, 1300 falls in the second range
     * and gives friend_level_1. Zero or a negative value matches no range and returns 0.
     */
    public static int getFriendLevel(int f) {

        int levelIcon = 0;
        if (f > 0 && f <= 500) {
            levelIcon = R.drawable.icon_chat_friend_cp_num;
        } else if (f > 500 && f <= 1300) {
            levelIcon = R.drawable.friend_level_1;
        } else if (f > 1300 && f <= 3500) {
            levelIcon = R.drawable.friend_level_2;
        } else if (f > 3500 && f <= 100000) {
            levelIcon = R.drawable.friend_level_3;
        } else if (f > 100000) {
            levelIcon = R.drawable.friend_level_4;
        }
        return levelIcon;

    }
}
