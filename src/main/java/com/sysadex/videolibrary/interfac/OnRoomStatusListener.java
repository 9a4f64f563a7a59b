/*
 * Base set of room event callbacks. Most methods have empty bodies, so a subclass overrides only
 * the events it needs. onWarning and onUserOffline are abstract, and every concrete listener must
 * implement them.
 */
package com.sysadex.videolibrary.interfac;

/**
 * 房间加入退出的事件回调集合
 */

public abstract class OnRoomStatusListener {


    public void onLastmileQuality(int quality){

    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality){

    }

    public void onStartJoinRoom(){

    }

    public void onError(int err){

    }

    public void onJoinRoomSuccess(String channel, int uid){

    }

    /**
     * Abstract, so each listener has to decide what to do with warning codes.
     */
    public abstract void onWarning(int warn);

    public void onClientRoleChanged(int oldRole, int newRole){

    }

    public void onUserJoined(int uid, int elapsed){

    }

    public abstract void onUserOffline(int uid);

    public void onUserEnableVideo(int uid, boolean enabled){


    }

    public void onStartLeaveRoom(){


    }

    public void onLeaveRoomSuccess(int uid){


    }

    public void onLocalVideoBF(final int state, int errorCode){

    }

    public void onRemoteVideoBF(final int state, int errorCode){


    }
}
