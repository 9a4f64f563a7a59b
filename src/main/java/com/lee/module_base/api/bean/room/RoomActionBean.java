/*
 * Holds an image and a uri string, both read-only after parsing.
 */
package com.lee.module_base.api.bean.room;

/**
 * An activity entry shown at the bottom right of a room.
 */
public class RoomActionBean {
    private String image;
    private String uri;

    public String getImage() {
        return image;
    }

    public String getUri() {
        return uri;
    }
}
