/*
 * Dispatches incoming chat-type RongCloud messages by their messageType string. Friend-apply
 * payloads are deleted from storage, decoded and posted on the EventBus. Friend-agree and
 * friend-cancel messages update FriendManager with the sender's target id. Every other type is
 * broadcast as conversation-change, raw-message and CP-state events. Notification events are
 * posted only when the matching UserManager setting is on, and chat notices also need the sender
 * to be a known friend.
 */
package com.lee.module_base.api.message.parse;

import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.NoticeEvent;
import com.lee.module_base.api.bean.event.OnCpStateChangeEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.FriendApplyMessage;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.utils.GsonUtil;

import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageParse implements RongCloudMessageParse {

    @Override
    public void parse(Message message) {
        // The content must be a BaseChatMessage; any other content type makes this cast throw
        // ClassCastException before any branch runs.
        BaseChatMessage chatMessage = ((BaseChatMessage) message.getContent());

        switch (chatMessage.messageType) {
            case "FriendApplyText":
                //好友请求消息
                NoticeEvent event = new NoticeEvent("apply");
                String data = chatMessage.data;
                // The received message is deleted by id, with no callback, before the payload is
                // parsed, so the deletion happens even when decoding yields null.
                RongCloudManager.getInstance().deleteMessage(message.getMessageId(), null);
                FriendApplyMessage friendApplyMessage = GsonUtil.getBean(data, FriendApplyMessage.class);
                if (friendApplyMessage != null) {

                    FriendApplyMessage text = friendApplyMessage;
                    // The decoded apply payload itself is the event, posted whatever the
                    // notification setting is.
                    EventBus.getDefault().post(text);

                    if (UserManager.getInstance().notificationCpRequest()) {
                        EventBus.getDefault().post(event);
                    }
                }
                break;
            case "FriendAgreeText":
                try {
                    // The sender's targetId must parse as a long; a non-numeric id, or anything
                    // FriendManager throws, is swallowed and the message is dropped silently.
                    FriendManager.getInstance().addFriendNotInsertMessage(Long.parseLong(message.getTargetId()));
                } catch (Exception e) {
                }

                break;
            case "FriendCancelText":
                try {
                    // Same rule as the agree branch: an unparseable targetId ends the branch with
                    // no friend removed and no error raised.
                    FriendManager.getInstance().delFriend(Long.parseLong(message.getTargetId()));
                } catch (Exception ignored) {
                }
                break;

            default:
                // All three events go out before the notification check, so conversation lists and
                // CP-state listeners update even when app notifications are off.
                EventBus.getDefault().post(new ConversationChanged(message.getTargetId()));
                EventBus.getDefault().post(message);
                EventBus.getDefault().post(new OnCpStateChangeEvent(message));

                //如果没有开启通知，直接return
                if (!UserManager.getInstance().notificationAppMessage()) {
                    return;
                }
                // A notice is built only for senders found in the friend list; a message from a
                // non-friend updates the conversation but raises no "chat" notice.
                FriendInfoBean friend = FriendManager.getInstance().findFriend(message.getTargetId());
                if (friend != null) {
                    NoticeEvent noticeEvent = new NoticeEvent("chat");
                    noticeEvent.messageContent = chatMessage;
                    noticeEvent.name = friend.getName();
                    noticeEvent.headPic = friend.getHeadPicUrl();
                    noticeEvent.id = friend.getFriendUserId();
                    EventBus.getDefault().post(noticeEvent);
                }
                break;
        }
    }
}
