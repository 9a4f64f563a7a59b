/*
 * Hooks into RongCloud push delivery. When a push arrives, it rewrites the IM push text from the
 * message payload and replaces friend-request pushes with the app's own notification. When a push
 * is tapped, it clears all shown notifications and sends chat pushes through AppPushClickReceiver
 * to the chat with the target user.
 */
package com.belvolio.push;

import android.content.Context;
import android.content.Intent;

import com.belvolio.chat.bean.ui.ChatListUiBean;
import com.lee.module_base.api.message.MessageType;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongCloudPushReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.iTag("RongYun","融云推送", "getObjectName----"+pushNotificationMessage.getObjectName(),
                "getConversationType----"+pushNotificationMessage.getConversationType(),
                "getPushData----"+pushNotificationMessage.getPushData(),
                "getPushTitle----"+pushNotificationMessage.getPushTitle(),
                "getExtra----"+pushNotificationMessage.getExtra(),
                "getPushId----"+pushNotificationMessage.getPushId(),
                "getExtra----"+pushNotificationMessage.getExtra(),
                "getPushFlag----"+pushNotificationMessage.getPushFlag(),
                "getSenderId----"+pushNotificationMessage.getSenderId(),
                "getTargetId----"+pushNotificationMessage.getTargetId(),
                "getReceivedTime----"+pushNotificationMessage.getReceivedTime(),
                "getPushContent----"+pushNotificationMessage.getPushContent());
        // Returns true for friend requests and SYSTEM messages, and false for other IM pushes and
        // any other object name.
        switch (pushNotificationMessage.getObjectName()){
            case MessageType.IM:
                ChatTextMessage message = GsonUtil.getBean(pushNotificationMessage.getPushData(), ChatTextMessage.class);
                if(message!=null){
                    String messageContent = ChatListUiBean.getMessageContent(message);
                    // The shown text becomes the app's own preview of the message instead of the
                    // raw push content.
                    pushNotificationMessage.setPushContent(messageContent);
                    if(message.getType().equals("FriendApplyText")){
                        // A friend request gets its own local notification from NotifyManager,
                        // which opens the friend request page.
                        NotifyManager.getInstance().friendApplyIntent();
                        return true;
                    }
                }
                return false;
            case MessageType.SYSTEM:
                return true;
        }
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // A tap on any notification clears every RongCloud notification, not only the tapped one.
        RongPushClient.clearAllNotifications(context);
        switch (pushNotificationMessage.getObjectName()){
            case MessageType.IM:
                // The target id is the chat partner's uid. getPrivateIntent turns it into a
                // broadcast for AppPushClickReceiver, which opens ChatActivity.
                Intent privateIntent = NotifyManager.getInstance().getPrivateIntent(pushNotificationMessage.getTargetId());
                context.sendBroadcast(privateIntent);
                return true;
            case MessageType.SYSTEM:
                return false;
        }
        return false;
    }
}
