// Stand-in for RongCloud IMLib (pre-5.x): a conversation of the local store with its latest
// message, unread count and draft, as RongIMClient builds it from what was stored.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only PRIVATE exists in this stub; IMLib's ConversationType also has GROUP, CHATROOM,
         * SYSTEM and other kinds.
         */
        PRIVATE
    }

    private String targetId;
    private MessageContent latestMessage;
    private long receivedTime;
    private Message.SentStatus sentStatus;
    private int unreadMessageCount;
    private String draft;

    public Conversation(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

}
