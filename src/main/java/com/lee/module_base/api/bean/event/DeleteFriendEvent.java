/*
 * Event carrying the numeric id of a deleted friend, passed to the constructor.
 */
package com.lee.module_base.api.bean.event;

public class DeleteFriendEvent {
    public long id;
    public DeleteFriendEvent(long id){this.id = id;}
}
