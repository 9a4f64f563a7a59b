/*
 * Declares the three roles of a one-to-one chat screen, split the model-view-presenter way. User
 * actions reach the Presenter: loading history, sending text, voice, image and gift messages, and
 * answering CP requests. The Presenter pushes ChatUiBean items, friend data and online state back
 * through the View. The Model is the narrow data side: it binds a peer user id, pages message
 * history from RongCloud and uploads voice files.
 */
package com.belvolio.chat.contract;

import com.belvolio.chat.bean.ui.ChatUiBean;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.List;

public interface ChatContract {

    interface View extends BaseView {
        void addNewMessage(ChatUiBean chatUiBean);

        void setDraft(String draft);

        void setFriendData(FriendInfoBean response);

        void upDataMessage(ChatUiBean chatUiBean);

        void deleteMessage(int position);

        /**
         * Online state arrives together with a version number from the caller.
         */
        void userOnLine(boolean isOnline, long version);

        void setData(List<ChatUiBean> chatUiBeanList);

        void scrollToPosition(int position);

        void enableView();

        void playAudio(File file);

        void changeCpState(ChatUiBean chatUiBean);

        /**
         * Overloaded: one form takes the chat item whose CP state changed, the other takes a bare
         * Integer.
         */
        void changeCpState(Integer integer);

        void readEvent(MessageReadEvent messageReadEvent);
    }

    interface Presenter {
        void setUserId(long userId);

        void loadHistory();

        /**
         * The resend flag lets one method serve both a fresh send and a retry of a failed message.
         */
        void sendVoiceMessage(String voicePath, int duration, boolean resend);

        void sendTextMessage(String text, String type, boolean resend);

        void sendImageMessage(File file, boolean resend);

        void sendGiftMessage(GiftItemBean giftItemBean, int number, boolean packGift);

        void sendApplyCpMessage(long cpId, long requestCount, SendGiftResultBean sendGiftResultBean);

        void agreeCp(ChatUiBean chatUiBean);

        void disAgreeCp(ChatUiBean chatUiBean);

        void cpState(long userId);
    }


    interface Model {
        void setUserId(long userId);

        /**
         * The page number is passed straight through; ChatModel asks RongCloud for 20 messages per
         * page.
         */
        void loadHistory(int pag, RongCloudCallback<List<Message>> requestCallback);

        void senVoiceMessage(String filePath, String voicePath, int duration, UploadCallback<SendTextMessageBean> sendTextMessageBeanRequestCallback);

    }
}
