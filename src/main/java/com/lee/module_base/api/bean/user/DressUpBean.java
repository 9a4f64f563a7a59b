/*
 * Serializable holder for a user's decoration choices: four private integer IDs reached through
 * getters and setters, plus public user ID, sex and head picture fields. Any field a constructor
 * does not set keeps its Java default, so an unset ID reads as 0.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;

public class DressUpBean implements Serializable {

    private int headPendantId;//头像ID
    private int colourNickId;//昵称ID
    private int dynamicHeadId;//动态头像ID
    private int badgeId;
    public int userId;
    public int sex;
    public String headPicImage;
    public DressUpBean(){

    }
    /**
     * Sets only the picture, so every ID, userId and sex stay 0.
     */
    public DressUpBean(String headPicImage){
        this.headPicImage = headPicImage;
    }

    public int getHeadPendantId() {
        return headPendantId;
    }

    public void setHeadPendantId(int headPendantId) {
        this.headPendantId = headPendantId;
    }

    public int getColourNickId() {
        return colourNickId;
    }

    public void setColourNickId(int colourNickId) {
        this.colourNickId = colourNickId;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public int getDynamicHeadId() {
        return dynamicHeadId;
    }

    public void setDynamicHeadId(int dynamicHeadId) {
        this.dynamicHeadId = dynamicHeadId;
    }
}
