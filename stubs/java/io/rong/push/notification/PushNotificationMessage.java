// Stand-in for RongCloud Push (pre-5.x): what a push notification carries about the message it
// announces.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage implements Parcelable {

    private final String pushId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String objectName;
    private String pushContent;
    private final String pushData;
    private final long receivedTime;

    public PushNotificationMessage(String pushId, Conversation.ConversationType conversationType, String targetId,
                                   String objectName, String pushContent, String pushData, long receivedTime) {
        this.pushId = pushId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.objectName = objectName;
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.receivedTime = receivedTime;
    }

    public String getPushId() {
        return pushId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** In a private conversation the sender is the target. */
    public String getSenderId() {
        return targetId;
    }

    public String getObjectName() {
        return objectName;
    }

    /** The text the notification shows. */
    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    /** No title comes with the push: the notification shows the app's name. */
    public String getPushTitle() {
        return null;
    }

    /** The server attaches no extra to a message push. */
    public String getExtra() {
        return null;
    }

    /** "true" marks a broadcast of the push service; these pushes announce IM messages. */
    public String getPushFlag() {
        return "false";
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushId);
        dest.writeString(conversationType.name());
        dest.writeString(targetId);
        dest.writeString(objectName);
        dest.writeString(pushContent);
        dest.writeString(pushData);
        dest.writeLong(receivedTime);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in.readString(), Conversation.ConversationType.valueOf(in.readString()),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
