/*
 * Read-only holder for a family feed notice: the type that produced it, its time and the
 * FamilyMessageBean details, with getters only.
 */
package com.lee.module_base.api.message.system;

import com.lee.module_base.api.bean.family.FamilyMessageBean;

/**
 * Data of the family feed system messages (like, comment, reply, gift); type is the messageType
 * that produced it.
 */
public class FamilyMsgMessage {

    private String type;
    private long time;
    private FamilyMessageBean info;

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public FamilyMessageBean getInfo() {
        return info;
    }
}
