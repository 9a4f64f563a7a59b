/*
 * Manages a single websocket connection and its state (DISCONNECTED, CONNECTING, CONNECTED,
 * RECONNECT), all read and written under the object's lock. OkHttp callbacks arrive on OkHttp's
 * threads. Each one first checks that its socket is still the current one, updates state under the
 * lock, then posts the listener call and any reconnect to the main thread. stopConnect nulls the
 * current socket before closing it, so late callbacks from the old socket are ignored. The
 * reconnect delay grows with each failed attempt and resets when a socket opens.
 */
package com.lee.module_base.base.rongCloud.ws.wsmanager;

import android.os.Handler;
import android.os.Looper;

import com.lee.module_base.base.rongCloud.ws.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * One OkHttp websocket to wsUrl. With needReconnect a failed socket is opened again, first after
 * RECONNECT_INTERVAL ms and then after longer waits up to RECONNECT_MAX_TIME; stopConnect ends
 * that. Listener events are delivered on the main thread.
 */
public class OkHttpWsManager implements IWsManager {

    public static final int DISCONNECTED = -1;
    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;
    public static final int RECONNECT = 2;

    /**
     * Example: attempts 1, 2 and 3 wait 10 s, 20 s and 30 s; from attempt 12 on the wait stays at
     * 120 s.
     */
    private static final long RECONNECT_INTERVAL = 10 * 1000;
    private static final long RECONNECT_MAX_TIME = 120 * 1000;
    private static final int CLOSE_NORMAL = 1000;

    private final String wsUrl;
    private final OkHttpClient client;
    private final boolean needReconnect;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WebSocket webSocket;
    private WsStatusListener wsStatusListener;
    private int currentStatus = DISCONNECTED;
    /** Set by stopConnect, so that the close it causes starts no reconnect. */
    private boolean manualClose;
    /**
     * Failed attempts since the last open; reset by onOpen and stopConnect.
     */
    private int reconnectCount;

    /**
     * Runs on the main thread after the delay. buildConnect itself skips if a socket is already
     * connecting or open.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            buildConnect();
        }
    };

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (OkHttpWsManager.this) {
                if (ws != webSocket) {
                    // Opened after stopConnect or a newer connect: not wanted any more.
                    ws.cancel();
                    return;
                }
                currentStatus = CONNECTED;
                // Reset here, so the next failure waits only RECONNECT_INTERVAL again.
                reconnectCount = 0;
            }
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onOpen(response);
                }
            });
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            // Messages from a replaced socket are dropped before they reach the listener.
            if (!isCurrent(ws)) {
                return;
            }
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onMessage(text);
                }
            });
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            if (!isCurrent(ws)) {
                return;
            }
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onMessage(bytes);
                }
            });
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // The server started the close: answering it lets the socket finish closing.
            ws.close(CLOSE_NORMAL, null);
            // State is not changed here; onClosed or onFailure follows and does that.
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onClosing(code, reason);
                }
            });
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            // Decided on the OkHttp thread under the lock. The reconnect itself is scheduled on
            // the main thread after the listener has seen the close.
            boolean reconnect = closed(ws);
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onClosed(code, reason);
                }
                if (reconnect) {
                    tryReconnect();
                }
            });
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            boolean reconnect = closed(ws);
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onFailure(t, response);
                }
                if (reconnect) {
                    tryReconnect();
                }
            });
        }
    };

    private OkHttpWsManager(Builder builder) {
        wsUrl = builder.wsUrl;
        // With no client given, each manager gets its own default OkHttpClient.
        client = builder.client != null ? builder.client : new OkHttpClient();
        needReconnect = builder.needReconnect;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public synchronized WebSocket getWebSocket() {
        return webSocket;
    }

    /**
     * Opens the socket unless it is open or opening.
     */
    @Override
    public void startConnect() {
        // Clearing manualClose re-enables the reconnects that an earlier stopConnect switched off.
        synchronized (this) {
            manualClose = false;
        }
        buildConnect();
    }

    @Override
    public void stopConnect() {
        // Dropping a pending reconnect first keeps it from reopening the socket after this stop.
        mainHandler.removeCallbacks(reconnectRunnable);
        WebSocket ws;
        synchronized (this) {
            manualClose = true;
            reconnectCount = 0;
            ws = webSocket;
            // Cleared before close, so the onClosed or onFailure for this socket fails the
            // identity check in closed and starts no reconnect.
            webSocket = null;
            currentStatus = DISCONNECTED;
        }
        // close returns false when the socket is already closing or closed; cancel then drops it
        // at once.
        if (ws != null && !ws.close(CLOSE_NORMAL, "normal close")) {
            ws.cancel();
        }
    }

    @Override
    public synchronized boolean isWsConnected() {
        return currentStatus == CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        // Overwrites the state directly. While it reads CONNECTED or CONNECTING, buildConnect and
        // tryReconnect do nothing.
        this.currentStatus = currentStatus;
    }

    /**
     * False unless the socket is open and took the message.
     */
    @Override
    public boolean sendMessage(String msg) {
        WebSocket ws = connectedSocket();
        // send returning false means the message was not queued, for example because the socket is
        // closing or its outgoing queue is full.
        return ws != null && ws.send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        WebSocket ws = connectedSocket();
        return ws != null && ws.send(byteString);
    }

    private synchronized WebSocket connectedSocket() {
        return currentStatus == CONNECTED ? webSocket : null;
    }

    private void buildConnect() {
        // A direct startConnect cancels any pending delayed attempt, so two connects are not
        // started.
        mainHandler.removeCallbacks(reconnectRunnable);
        synchronized (this) {
            if (currentStatus == CONNECTED || currentStatus == CONNECTING) {
                return;
            }
            currentStatus = CONNECTING;
            // The assignment happens inside the lock, and onOpen takes the same lock, so onOpen
            // cannot run its identity check before webSocket is set. RECONNECT and DISCONNECTED
            // both allow a new socket.
            webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), socketListener);
        }
    }

    private synchronized boolean isCurrent(WebSocket ws) {
        return ws == webSocket;
    }

    /**
     * Marks the current socket gone and tells whether it is to be opened again; a socket that
     * stopConnect or a newer connect has replaced changes nothing.
     */
    private synchronized boolean closed(WebSocket ws) {
        if (ws != webSocket) {
            return false;
        }
        webSocket = null;
        currentStatus = DISCONNECTED;
        return needReconnect && !manualClose;
    }

    private void tryReconnect() {
        long delay;
        synchronized (this) {
            // Rechecked on the main thread because stopConnect or startConnect may have run since
            // the close was reported.
            if (manualClose || currentStatus == CONNECTED || currentStatus == CONNECTING) {
                return;
            }
            currentStatus = RECONNECT;
            reconnectCount++;
            // Multiplied before the cap, so the wait grows linearly while reconnectCount keeps
            // counting past the cap.
            delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        }
        mainHandler.removeCallbacks(reconnectRunnable);
        mainHandler.postDelayed(reconnectRunnable, delay);
    }

    public static final class Builder {
        private String wsUrl;
        private OkHttpClient client;
        /**
         * Reconnect is on unless turned off.
         */
        private boolean needReconnect = true;

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public OkHttpWsManager build() {
            return new OkHttpWsManager(this);
        }
    }
}
