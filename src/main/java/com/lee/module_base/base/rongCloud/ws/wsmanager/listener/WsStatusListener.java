/*
 * Callback base class for socket events. OkHttpWsManager posts each event to the main thread, and
 * subclasses override only what they need.
 */
package com.lee.module_base.base.rongCloud.ws.wsmanager.listener;

import okhttp3.Response;

import okio.ByteString;

/**
 * Socket events of OkHttpWsManager, delivered on the main thread; every event is optional.
 */
public abstract class WsStatusListener {

    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    /**
     * A new connection attempt after the socket failed.
     */
    public void onReconnect() {
    }

    /**
     * The server started closing; the manager has already answered, and onClosed or onFailure
     * comes next.
     */
    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
