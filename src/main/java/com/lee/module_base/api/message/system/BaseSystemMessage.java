/*
 * Defines the RongCloud message content for system notices as three fields: a type, an opaque data
 * string and a send time. It moves them between the JSON wire form (encode and the byte[]
 * constructor) and Android Parcels (writeToParcel, the Parcel constructor and CREATOR). The data
 * string is carried as it is; its inner JSON is not parsed here.
 */
package com.lee.module_base.api.message.system;

import android.os.Parcel;
import android.os.Parcelable;

import com.lee.module_base.api.message.MessageType;
import com.lee.module_base.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * System messages are not stored: the receiver turns each into whatever it shows (see
 * SystemMessageParse), so the flag is NONE.
 */
@MessageTag(value = MessageType.SYSTEM, flag = MessageTag.NONE)
public class BaseSystemMessage extends MessageContent {

    public String messageType;//消息类型
    public String data;//数据
    public long time;//消息发送时间

    public BaseSystemMessage() {
    }

    /**
     * Decodes the UTF-8 JSON body the same way BaseChatMessage does; bad JSON leaves every field
     * null or 0.
     */
    public BaseSystemMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing key stays null, and time falls back to 0 when it is absent or not a
            // number.
            messageType = jsonObject.optString("messageType", null);
            this.data = jsonObject.optString("data", null);
            time = jsonObject.optLong("time");
        } catch (JSONException e) {
        }
        // Logs the raw text whether or not it parsed.
        LogUtils.e(jsonStr);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null messageType or data is
            // left out and decodes back to null.
            jsonObject.put("messageType", messageType);
            jsonObject.put("data", data);
            jsonObject.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes (messageType, data, time); changing one side without
     * the other mixes up the fields.
     */
    public BaseSystemMessage(Parcel in) {
        messageType = ParcelUtils.readFromParcel(in);
        data = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readLongFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, messageType);
        ParcelUtils.writeToParcel(dest, data);
        ParcelUtils.writeToParcel(dest, Long.valueOf(time));
    }

    /**
     * Required by Parcelable so that instances can be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<BaseSystemMessage> CREATOR = new Parcelable.Creator<BaseSystemMessage>() {

        @Override
        public BaseSystemMessage createFromParcel(Parcel source) {
            return new BaseSystemMessage(source);
        }

        @Override
        public BaseSystemMessage[] newArray(int size) {
            return new BaseSystemMessage[size];
        }
    };
}
