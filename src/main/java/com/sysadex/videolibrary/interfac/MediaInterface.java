/*
 * Declares the shared media lifecycle: setup, role and bitrate changes, and joining and leaving a
 * room.
 */
package com.sysadex.videolibrary.interfac;

import android.app.Application;

public interface MediaInterface {

    void init();

    void setApplication(Application application);

    void changeRole();

    void bitrate();

    int joinRoom(String channel, int uid);

    void leaveRoom();

}
