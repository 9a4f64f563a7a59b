/*
 * Event carrying a single isList flag. The no-argument constructor leaves it false until setList
 * is called.
 */
package com.belvolio.home.bean;

public class FeedRoomListModelEvent {

    private boolean isList;

    public boolean isList() {
        return isList;
    }

    public void setList(boolean list) {
        isList = list;
    }

    public FeedRoomListModelEvent() {
    }

    public FeedRoomListModelEvent(boolean isList) {
        this.isList = isList;
    }
}
