// Stand-in for RongCloud IMLib (pre-5.x): one message of a conversation as the local store hands
// it out. Changing a Message object changes only that copy; the store is changed through
// RongIMClient.
package io.rong.imlib.model;

public class Message {

    public enum SentStatus {
        /**
         * IMLib's SentStatus gives each state a numeric value, which this stub omits.
         */
        SENDING, FAILED, SENT, RECEIVED, READ
    }

    /**
     * Flags of a received message: bit 0x1 read, 0x2 listened, 0x4 downloaded.
     */
    public static class ReceivedStatus {
        /**
         * Only the read bit is named in this stub, and the flags are fixed at construction,
         * whereas IMLib's ReceivedStatus has isRead and setRead style accessors for its bits.
         */
        public static final int READ = 0x1;

        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    private String targetId;
    private int messageId;
    private MessageContent content;
    private SentStatus sentStatus;
    private long sentTime;
    private long receivedTime;
    private long readTime;
    private String extra;

    public Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    /** When the message was read: by this user for a received one, by the peer for a sent one. */
    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", targetId=" + targetId + ", content=" + content
                + ", sent=" + sentStatus + ", sentTime=" + sentTime + ", extra=" + extra + '}';
    }
}
