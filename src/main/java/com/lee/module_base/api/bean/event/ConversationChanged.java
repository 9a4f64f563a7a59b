/*
 * Event carrying the string id of a conversation that changed, set by the constructor.
 */
package com.lee.module_base.api.bean.event;

public class ConversationChanged {
    public ConversationChanged(String id){
        this.id=id;
    }
    public  String id;
}
