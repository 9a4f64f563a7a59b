/*
 * Process-wide holder of a room's live messages and its loaded history; clear empties both, and
 * the getters return the stored lists themselves.
 */
package com.lee.module_base.base.manager;

import com.lee.module_base.api.bean.room.RoomHistroyBean;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间消息
 */
public class RoomMessageManager {

    private static RoomMessageManager messageManager  = new RoomMessageManager();

    private RoomMessageManager(){

    }

    public static RoomMessageManager getInstance(){
        return messageManager;
    }

    List<RoomContentMessage> messages = new ArrayList<>();

    List<RoomHistroyBean> historyMessages = new ArrayList<>();

    public List<RoomContentMessage> getMessageHistory(){
        return messages;
    }

    /**
     * Keeps at most 200 live messages: the 201st add drops the oldest one, at index 0.
     */
    public void addMessage(RoomContentMessage message){
        messages.add(message);
        if (messages.size() > 200){
            messages.remove(0);
        }
    }

    /**
     * History has no cap and is not deduplicated, so it grows until clear is called.
     */
    public void addHistoryMessages(List<RoomHistroyBean> message){
        historyMessages.addAll(message);
    }

    public List<RoomHistroyBean> getHistoryMessages() {
        return historyMessages;
    }


    public void clear(){
        messages.clear();
        historyMessages.clear();
    }

}
