/*
 * Builds the conversation list for the message screen from the chat SDK and keeps it current
 * through event-bus events. loadMessageList fetches the first page and lodMoreMessageList further
 * pages of ten. Both convert conversations to UI beans on an IO thread and deliver them to views
 * on the main thread. The shared lastTime field is the paging cursor: the first load resets it and
 * each page advances it. The presenter registers on the event bus when built and stays registered
 * until clear is called.
 */
package com.belvolio.home.presenter;

import android.util.Log;

import com.belvolio.chat.bean.ui.ChatListUiBean;
import com.belvolio.home.contract.MessageContract;
import com.belvolio.home.model.MessageModel;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.event.LongClickToChat;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.EventBusUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePresenter extends AbstractPresenter<MessageModel,MessageContract.View> implements MessageContract.Presenter {

    /**
     * Received time of the last conversation in the latest page, passed to the SDK as the start of
     * the next page.
     */
    private long lastTime = 0;

    public MessagePresenter() {
        EventBusUtils.register(this);
    }

    @Override
    public void loadMessageList(int pageSize) {
        // Used only to log how long fetching and converting took.
        long time = System.currentTimeMillis();
                // Reset so this request starts with no cursor and later pages continue from this
                // one.
                lastTime = 0;
                RongCloudManager.getInstance().getAllConversation(lastTime, pageSize, new RongCloudCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        Observable.create((ObservableEmitter<List<ChatListUiBean>> emitter) -> {
                            List<ChatListUiBean> data = new ArrayList<>();
                            // header item at the top of the list
                            ChatListUiBean header = new ChatListUiBean(2);
                            data.add(header);
                            if (conversations == null) {
                                // With a null result the view still gets a list holding just the
                                // header.
                                emitter.onNext(data);
                                return;
                            }
                            for (Conversation conversation : conversations) {
                                ChatListUiBean uiBean = ChatListUiBean.getChatListUiBeanByJson(conversation);
                                if (uiBean != null) {
                                    data.add(uiBean);
                                }
                                // Advanced for every conversation, even ones that fail to convert,
                                // so after the loop it holds the last one's time.
                                lastTime = conversation.getReceivedTime();
                            }
                            emitter.onNext(data);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((List<ChatListUiBean> chatListUiBeanList)->{
                                    Log.i("MessagePresenter", "=====getAllConversation   time=====" + (System.currentTimeMillis() - time));
                                    eachView((view)->view.setData(chatListUiBeanList));
                                });

                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {
                        // Unlike the success path, this empty list has no header item.
                        eachView((view)->view.setData(new ArrayList<>()));
                    }
                });

    }

    public void lodMoreMessageList() {
        long time = System.currentTimeMillis();
        // Uses the cursor left by the previous page with a fixed size of 10; before any first load
        // the cursor is 0.
        RongCloudManager.getInstance().getAllConversation(lastTime,10, new RongCloudCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                Observable.create((ObservableEmitter<List<ChatListUiBean>> emitter) -> {
                    List<ChatListUiBean> data = new ArrayList<>();
                    // No header here, since this page is appended below the items already shown.
                    if (conversations == null) {
                        emitter.onNext(data);
                        return;
                    }
                    for (Conversation conversation : conversations) {
                        ChatListUiBean uiBean = ChatListUiBean.getChatListUiBeanByJson(conversation);
                        if (uiBean != null) {
                            data.add(uiBean);
                        }
                        lastTime = conversation.getReceivedTime();
                    }
                    emitter.onNext(data);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((List<ChatListUiBean> chatListUiBeanList)->{
                            Log.i("MessagePresenter", "=====getAllConversation   time=====" + (System.currentTimeMillis() - time));
                            eachView((view)->view.addMoreData(chatListUiBeanList));
                        });
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                // A failed page appends nothing, leaving what is shown.
                eachView((view)->view.addMoreData(new ArrayList<>()));
            }
        });
    }


    @Override
    public void deleteItem(long targetId) {
        // The SDK takes the id as a string; with no callback, the outcome is not reported.
        RongCloudManager.getInstance().removeConversation(targetId+"",null);
    }

    @Override
    public void clear() {
        // Must be called when the presenter is done, or the event bus keeps it registered and
        // keeps delivering events.
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChanged(ConversationChanged conversationChanged){
        RongCloudManager.getInstance().getConversation(conversationChanged.id, new RongCloudCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                ChatListUiBean conversationByJson = ChatListUiBean.getChatListUiBeanByJson(conversation);
                if (conversationByJson != null) {
                    eachView((view) -> view.receiverNewMessage(conversationByJson));
                }
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFriend(DeleteFriendEvent deleteFriendEvent){
        // Removes the friend's item from each view by the event's id.
        eachView((view)->view.remove(deleteFriendEvent.id));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void longClickEvent(LongClickToChat longClickToChat){
        // A long-click event makes each view jump to the first chat.
        eachView((view)-> view.jumpFirstChat());
    }
}
