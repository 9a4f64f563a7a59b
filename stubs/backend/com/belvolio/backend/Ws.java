/*
 * Runs on OkHttp's MockWebServer. upgrade() gives each socket a listener that keeps a Conn in a
 * copy-on-write list, and receive() answers the handshake and room commands. A daemon thread pings
 * every Conn on a fixed schedule. The public senders serialise the body to a JSON string inside
 * the data string, and send it only to the Conns whose room or user matches.
 */
package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongPredicate;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The app's websocket on the backend stand-in (key ws_uri). Every frame is
 * {"command":"<n>","data":"<JSON string>"}; the server's data is a RoomMessage {code, id, body}
 * whose body is a JSON string {from, to, groupId, messageType, message} and whose message is a JSON
 * string {fromUserId, toUserId, roomId, info, messageType, time}. The client says hello (0), the
 * server asks for the token (1), the client authenticates with the token third_token handed out
 * (100), the server answers 101 (code "401" for an unknown token), then the client joins (200 ->
 * 201) and leaves (202 -> 202) rooms. The server pings (2) every PING_SECONDS and drops a socket
 * that didn't answer (3) the last ping. Areas send with room(), notice() and system().
 */
public class Ws {
    static final long PING_SECONDS = 30;

    /** One open socket: its user once authenticated, and the room it joined (-1 for none). */
    public static class Conn {
        final WebSocket socket;
        public volatile Store.User user;
        public volatile long roomId = -1;
        volatile String unansweredPing;

        Conn(WebSocket socket) {
            this.socket = socket;
        }
    }

    private final Backend backend;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong();
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "backend-ws-ping");
        thread.setDaemon(true);
        return thread;
    });

    Ws(Backend backend) {
        this.backend = backend;
        pinger.scheduleAtFixedRate(this::ping, PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
    }

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            Conn conn;

            @Override
            public void onOpen(WebSocket socket, Response response) {
                conns.add(conn = new Conn(socket));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                receive(conn, text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
                conns.remove(conn);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                conns.remove(conn);
            }
        });
    }

    private void receive(Conn conn, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        String command = frame.get("command").getAsString();
        JsonObject data = JsonParser.parseString(frame.get("data").getAsString()).getAsJsonObject();
        String id = data.has("id") ? data.get("id").getAsString() : "";
        switch (command) {
            case "0":
                send(conn, "1", id, "200", null);
                break;
            case "100":
                conn.user = backend.store.userByWsToken(data.get("token").getAsString());
                send(conn, "101", id, conn.user == null ? "401" : "200", null);
                break;
            case "200":
                if (conn.user == null) {
                    send(conn, "201", id, "401", null);
                } else {
                    conn.roomId = Long.parseLong(data.get("groupId").getAsString());
                    send(conn, "201", id, "200", null);
                }
                break;
            case "202":
                conn.roomId = -1;
                send(conn, "202", id, "200", null);
                break;
            case "3":
                if (id.equals(conn.unansweredPing)) conn.unansweredPing = null;
                break;
        }
    }

    private void ping() {
        for (Conn conn : conns) {
            if (conn.unansweredPing != null) {
                conns.remove(conn);
                conn.socket.close(1001, "ping unanswered");
            } else {
                conn.unansweredPing = String.valueOf(ids.incrementAndGet());
                send(conn, "2", conn.unansweredPing, "200", null);
            }
        }
    }

    /** A room message (204) to every socket joined to the room. */
    public void room(long roomId, long fromUserId, long toUserId, String messageType, Object info) {
        Map<String, Object> body = body(fromUserId, toUserId, roomId, messageType, info);
        for (Conn conn : conns) {
            if (conn.roomId == roomId) send(conn, "204", next(), "200", body);
        }
    }

    /**
     * A room message (204) to the sockets joined to the room whose user passes the filter: the
     * app shows a change its user made itself at once, so it is sent to the others, and an
     * invitation only to the invited.
     */
    public void room(long roomId, long fromUserId, long toUserId, String messageType, Object info, LongPredicate to) {
        Map<String, Object> body = body(fromUserId, toUserId, roomId, messageType, info);
        for (Conn conn : conns) {
            Store.User user = conn.user;
            if (conn.roomId == roomId && user != null && to.test(user.id)) send(conn, "204", next(), "200", body);
        }
    }

    /** A global notice (600) to every signed-in socket; it changes the notice version. */
    public void notice(String messageType, Object info) {
        synchronized (backend.store) {
            backend.store.noticeVersion++;
        }
        Map<String, Object> body = body(0, 0, 0, messageType, info);
        for (Conn conn : conns) {
            if (conn.user != null) send(conn, "600", next(), "200", body);
        }
    }

    /** A system message (400) to the user's sockets. */
    public void system(long userId, String messageType, Object info) {
        Map<String, Object> body = body(0, userId, 0, messageType, info);
        for (Conn conn : conns) {
            if (conn.user != null && conn.user.id == userId) send(conn, "400", next(), "200", body);
        }
    }

    private Map<String, Object> body(long from, long to, long roomId, String messageType, Object info) {
        Map<String, Object> message = map("fromUserId", from, "toUserId", to, "roomId", roomId, "info", info,
                "messageType", messageType, "time", System.currentTimeMillis());
        return map("from", from, "to", to, "groupId", roomId, "messageType", messageType,
                "message", backend.gson.toJson(message));
    }

    private String next() {
        return String.valueOf(ids.incrementAndGet());
    }

    private void send(Conn conn, String command, String id, String code, Map<String, Object> body) {
        Map<String, Object> data = map("code", code, "id", id, "body", body == null ? null : backend.gson.toJson(body));
        conn.socket.send(backend.gson.toJson(map("command", command, "data", backend.gson.toJson(data))));
    }

    void close() {
        pinger.shutdownNow();
        for (Conn conn : conns) conn.socket.close(1001, null);
        conns.clear();
    }
}
