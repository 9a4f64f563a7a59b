/*
 * Contract for a manager of one OkHttp WebSocket: connect, disconnect, track an int status, and
 * send text or binary frames.
 */
package com.lee.module_base.base.rongCloud.ws.wsmanager;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    WebSocket getWebSocket();

    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);
}
