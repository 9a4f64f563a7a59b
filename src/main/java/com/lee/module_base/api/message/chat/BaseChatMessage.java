/*
 * Custom IM message content registered under MessageType.IM and flagged to be counted, carrying a
 * messageType string, a data string and a time. It moves as UTF-8 JSON through encode and the
 * byte-array constructor, and through a Parcel via writeToParcel, the Parcel constructor and
 * CREATOR, which must read fields in the order they were written. The string constants name values
 * that messageType may hold.
 */
package com.lee.module_base.api.message.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.lee.module_base.api.message.MessageType;
import com.lee.module_base.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = MessageType.IM, flag = MessageTag.ISCOUNTED)
public class BaseChatMessage extends MessageContent {

    public static final String SystemInfoMessage = "SystemInfoMessage";


    public static final String FRIEND_APPLY = "FriendApplyText";
    public static final String FRIEND_AGREE = "FriendAgreeText";
    public static final String FRIEND_REMOVE = "FriendCancelText";
    public static final String ApplyCp = "FriendApplyCp";
    public static final String AgreeCp = "FriendAgreeCp";


    public static final String PrivateDress = "PrivateDress";
    public static final String PrivatePicture = "PrivatePicture";//私聊-图片
    public static final String PrivateDynamicPicture = "PrivateDynamicPicture";
    public static final String RefuseSendCar = "RefuseSendCar";
    public static final String textMessage = "PrivateText";
    public static final String voiceMEssage = "PrivateVoice";
    public static final String giftMessage = "PrivateGift";
    public static final String UserInviteRechargeReward = "UserInviteRechargeReward";
    public static final String SendCar = "SendCar";
    public static final String AskForCar = "AskForCar";
    public static final String RoomUserInvite = "RoomUserInvite";


    public static final String RejectCp = "FriendRejectCp";//拒绝cp
    public static final String FriendDynamicFace = "FriendDynamicFace";
    public static final String FriendDeleteCp = "FriendDeleteCp";// 删除cp


    public String messageType;//消息类型
    /**
     * Stored as a string in the JSON, so structured content must already be serialized into it
     * before encode.
     */
    public String data;//数据
    public long time;//消息发送时间

    public BaseChatMessage() {

    }

    /**
     * Decodes the wire form: keys missing from the JSON leave fields at their defaults, and any
     * failure is swallowed, leaving a partly or wholly empty message.
     */
    public BaseChatMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("messageType")) {
                messageType = jsonObject.optString("messageType");
            }
            if (jsonObject.has("data")) {
                this.data = jsonObject.optString("data");
            }
            if (jsonObject.has("time")) {
                time = jsonObject.optLong("time");
            }

        } catch (Exception e) {
        }
        // Runs after success or failure; it logs the raw text, or null if the bytes could not be
        // turned into a string.
        LogUtils.e(jsonStr);
    }

    /**
     * Defers to the base class and adds no searchable words of its own.
     */
    @Override
    public List<String> getSearchableWord() {
        return super.getSearchableWord();
    }

    @Override
    public byte[] encode() {
        // Builds an object with messageType, data and time; with Android's JSONObject a null
        // messageType or data removes that key, so the byte-array constructor sees it as absent
        // and leaves the field null.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("messageType", messageType);
            jsonObject.put("data", data);
            jsonObject.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after an encoding failure, so callers of encode can receive null.
        return null;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same order writeToParcel writes: messageType, then data, then time.
     */
    public BaseChatMessage(Parcel in) {
        messageType = ParcelUtils.readFromParcel(in);
        data = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readLongFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, messageType);
        ParcelUtils.writeToParcel(dest, data);
        // Boxed to Long so the value pairs with readLongFromParcel in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, Long.valueOf(time));
    }

    /**
     * Lets the framework rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<BaseChatMessage> CREATOR = new Parcelable.Creator<BaseChatMessage>() {

        @Override
        public BaseChatMessage createFromParcel(Parcel source) {
            return new BaseChatMessage(source);
        }

        @Override
        public BaseChatMessage[] newArray(int size) {
            return new BaseChatMessage[size];
        }
    };
}
