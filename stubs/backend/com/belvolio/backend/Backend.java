package com.belvolio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ServerSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend (REST API and websocket server), which can't be had: a small
 * working replacement on 127.0.0.1 for the tests and the start command. It keeps its state in memory
 * (Store and the areas' state) and answers in the app's envelope {code, timestamp, ext, data}.
 * The host list (GET /app/uri/) maps every key served here to this server; the app is pointed at it
 * by the system property belvolio.hostUrl. Each area registers its keys from start().
 */
public class Backend {
    public static final String HOST_URL_PROPERTY = "belvolio.hostUrl";
    /** kept, so that its level (no line per request) stays set */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /** A backend call: returns the answer's data, or throws ApiError for another code. */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    public final Store store = new Store();
    public final Gson gson = new GsonBuilder().create();
    /** The app's websocket (key ws_uri). */
    public final Ws ws = new Ws(this);
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Api> apis = new TreeMap<>();
    private final Map<String, String> pages = new TreeMap<>();
    private final Map<String, Api> raws = new TreeMap<>();
    private final List<Api> checks = new ArrayList<>();
    private final Map<Class<?>, Object> states = new HashMap<>();

    public static Backend start() {
        SERVER_LOG.setLevel(Level.WARNING);
        Backend backend = new Backend();
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return backend.answer(request);
            }
        });
        // answers go out in several writes: without TCP_NODELAY each waits for a delayed ACK (40 ms)
        backend.server.setServerSocketFactory(new ServerSocketFactory() {
            @Override
            public ServerSocket createServerSocket() throws IOException {
                return new ServerSocket() {
                    @Override
                    public Socket accept() throws IOException {
                        Socket socket = super.accept();
                        socket.setTcpNoDelay(true);
                        return socket;
                    }
                };
            }

            @Override
            public ServerSocket createServerSocket(int port) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog, InetAddress address) {
                throw new UnsupportedOperationException();
            }
        });
        try {
            backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // one state of the rooms, which the home's and the room's keys share
        backend.states.put(RoomState.class, backend.state(Rooms.class));
        SessionApi.register(backend);
        FriendApi.register(backend);
        ChatApi.register(backend);
        LoginApi.register(backend);
        ProfileApi.register(backend);
        WalletApi.register(backend);
        SettingsApi.register(backend);
        HomeApi.register(backend);
        FamilyApi.register(backend);
        RoomApi.register(backend);
        // the room's extras change the answers of room and rank keys: after the areas serving those
        GiftApi.register(backend);
        RoomDecorApi.register(backend);
        LuckyApi.register(backend);
        WinnerApi.register(backend);
        RoomExtraApi.register(backend);
        System.setProperty(HOST_URL_PROPERTY, backend.url("app/uri/"));
        return backend;
    }

    public void stop() {
        ws.close();
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    public String url(String path) {
        return server.url("/" + path).toString();
    }

    /** Serves a REST key. */
    public void on(String key, Api api) {
        apis.put(key, api);
    }

    /** Serves an outside API's path (not a key of the host list): its answer is the JSON itself, with no envelope. */
    public void raw(String path, Api api) {
        raws.put(path, api);
    }

    /** A change of the answer a key gives (its data), made by another area: fields it adds. */
    public interface Change {
        Object apply(Req req, Object data) throws Exception;
    }

    /** Serves a key through a change of its answer (of null while no area serves it). */
    public void change(String key, Change change) {
        Api api = apis.get(key);
        apis.put(key, req -> change.apply(req, api == null ? null : api.handle(req)));
    }

    /** Serves an H5 key (agreements, rules) as a plain page. */
    public void page(String key, String title) {
        pages.put(key, title);
    }

    /** Runs before every REST call; it stops the call by throwing ApiError. */
    public void before(Api check) {
        checks.add(check);
    }

    /** This backend's one instance of an area's state class (made with its no-argument constructor). */
    public synchronized <T> T state(Class<T> type) {
        Object state = states.get(type);
        if (state == null) {
            try {
                state = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            states.put(type, state);
        }
        return type.cast(state);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String key = path.substring(1);
        if (key.equals("app/uri/")) {
            return envelope(0, map("version", String.valueOf(server.getPort()), "navs", navs()), null);
        }
        if (key.equals("ws")) {
            return ws.upgrade();
        }
        if (key.startsWith("image/")) {
            byte[] file = store.files.get(key.substring(6));
            if (file == null) return new MockResponse().setResponseCode(404);
            MockResponse response = new MockResponse().setHeader("Content-Type", "application/octet-stream");
            // a range (downloaders ask for "bytes=0-0" first) answers 206 with that part
            java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(request.getHeader("Range")));
            if (!range.matches() || file.length == 0) return response.setBody(new Buffer().write(file));
            int from = Math.min(Integer.parseInt(range.group(1)), file.length - 1);
            int to = range.group(2).isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(range.group(2)), file.length - 1);
            return response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + file.length)
                    .setBody(new Buffer().write(java.util.Arrays.copyOfRange(file, from, to + 1)));
        }
        if (pages.containsKey(key)) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>" + pages.get(key) + "</h1></body></html>");
        }
        if (raws.containsKey(key)) {
            try {
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(gson.toJson(raws.get(key).handle(new Req(key, request, store))));
            } catch (Exception e) {
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
        Api api = apis.get(key);
        if (api == null) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            Req req = new Req(key, request, store);
            for (Api check : checks) check.handle(req);
            return envelope(0, api.handle(req), null);
        } catch (ApiError e) {
            return envelope(e.code, e.data, e.ext);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** The host list: every served key to its URL on this server. */
    public Map<String, String> navs() {
        Map<String, String> navs = new LinkedHashMap<>();
        for (String key : apis.keySet()) navs.put(key, url(key));
        for (String key : pages.keySet()) navs.put(key, url(key));
        navs.put("base_image_uri", url("image/"));
        navs.put("ws_uri", "ws://127.0.0.1:" + server.getPort() + "/ws");
        return navs;
    }

    private MockResponse envelope(int code, Object data, Map<String, Object> ext) {
        Map<String, Object> body = map("code", code, "timestamp", System.currentTimeMillis(),
                "ext", ext == null ? new LinkedHashMap<>() : ext, "data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    /** A JSON object in the order given: map("id", 1, "name", "x"). */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
