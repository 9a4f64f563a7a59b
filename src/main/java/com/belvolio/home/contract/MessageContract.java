/*
 * Contract for the chat list. The presenter loads pages of conversations and deletes them by id,
 * with no model.
 */
package com.belvolio.home.contract;

import com.belvolio.chat.bean.ui.ChatListUiBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface MessageContract {

    /**
     * The view replaces, appends, removes by id, inserts newly received items, or jumps to the
     * first chat.
     */
    interface View extends BaseView {
        void setData(List<ChatListUiBean> chatListuiBeans);
        void remove(long id);
        void receiverNewMessage(ChatListUiBean chatListUiBean);
        void addMoreData(List<ChatListUiBean> list);
        void jumpFirstChat();

    }

    interface Model {

    }

    interface Presenter {
        void loadMessageList(int page);
        void deleteItem(long id);
    }
}
