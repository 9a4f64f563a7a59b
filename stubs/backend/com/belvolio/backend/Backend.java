package com.belvolio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend (REST API and websocket server), which can't be had: a small
 * working replacement on 127.0.0.1 for the tests and the start command. It keeps its state in memory
 * (Store and the areas' state) and answers in the app's envelope {code, timestamp, ext, data}.
 * The host list (GET /app/uri/) maps every key served here to this server; the app is pointed at it
 * by the system property belvolio.hostUrl.
 */
public class Backend {
    public static final String HOST_URL_PROPERTY = "belvolio.hostUrl";

    /** A backend call: returns the answer's data, or throws ApiError for another code. */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    public final Store store = new Store();
    public final Gson gson = new GsonBuilder().create();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Api> apis = new TreeMap<>();
    private final Map<String, String> pages = new TreeMap<>();

    public static Backend start() {
        Backend backend = new Backend();
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return backend.answer(request);
            }
        });
        try {
            backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(HOST_URL_PROPERTY, backend.url("app/uri/"));
        return backend;
    }

    public void stop() {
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

    /** Serves an H5 key (agreements, rules) as a plain page. */
    public void page(String key, String title) {
        pages.put(key, title);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String key = path.substring(1);
        if (key.equals("app/uri/")) {
            return envelope(0, hostList(), null);
        }
        if (pages.containsKey(key)) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>" + pages.get(key) + "</h1></body></html>");
        }
        Api api = apis.get(key);
        if (api == null) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            return envelope(0, api.handle(new Req(key, request, store)), null);
        } catch (ApiError e) {
            return envelope(e.code, e.data, e.ext);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private Map<String, Object> hostList() {
        Map<String, String> navs = new LinkedHashMap<>();
        for (String key : apis.keySet()) navs.put(key, url(key));
        for (String key : pages.keySet()) navs.put(key, url(key));
        navs.put("base_image_uri", url("image/"));
        Map<String, Object> bean = new LinkedHashMap<>();
        // a new server (a new port) is a new host list
        bean.put("version", String.valueOf(server.getPort()));
        bean.put("navs", navs);
        return bean;
    }

    private MockResponse envelope(int code, Object data, Map<String, Object> ext) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("timestamp", System.currentTimeMillis());
        body.put("ext", ext == null ? new LinkedHashMap<>() : ext);
        body.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }
}
