package com.belvolio.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request to the backend stand-in: query, form or multipart fields, uploaded files, the caller. */
public class Req {
    public final String key;
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The user whose X-Token came with the request, or null. */
    public final Store.User user;
    public final byte[] body;
    private final Store store;

    Req(String key, RecordedRequest r, Store store) {
        this.key = key;
        this.store = store;
        this.method = r.getMethod();
        for (String name : r.getHeaders().names()) headers.put(name, r.getHeader(name));
        HttpUrl url = r.getRequestUrl();
        for (String n : url.queryParameterNames()) params.put(n, url.queryParameter(n));
        body = r.getBody().readByteArray();
        String type = r.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            HttpUrl form = HttpUrl.get("http://x/?" + new String(body, StandardCharsets.UTF_8));
            for (String n : form.queryParameterNames()) params.put(n, form.queryParameter(n));
        }
        user = store.userByToken(r.getHeader("X-Token"));
    }

    private void parseMultipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            String name = m.find() ? m.group(1) : "";
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name, bytes);
            else params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String dflt) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    public int getInt(String name, int dflt) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v.trim());
    }

    public long getLong(String name, long dflt) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? dflt : Long.parseLong(v.trim());
    }

    public boolean getBool(String name) {
        return Boolean.parseBoolean(params.get(name)) || "1".equals(params.get(name));
    }

    /**
     * The signed-in caller; answers 401 (token invalid) as the app's CodeInterceptor expects, and
     * 120019 with ext.len = the ms left as a string (which the app parses as a long) while the
     * caller is banned.
     */
    public Store.User me() {
        if (user == null) throw new ApiError(401);
        long left = user.bannedUntil - System.currentTimeMillis();
        if (left > 0) throw new ApiError(120019, null, Backend.map("len", String.valueOf(left)));
        return user;
    }

    /** A text field users write; one holding a sensitive word answers 20001. */
    public String text(String name) {
        String text = get(name, "");
        for (String word : store.sensitiveWords) {
            if (text.toLowerCase().contains(word)) throw new ApiError(20001);
        }
        return text;
    }

    /** One page of a list: page numbers start at 1 (0 is taken as 1). */
    public <T> List<T> page(List<T> all, String pageName, String sizeName, int size) {
        int n = getInt(sizeName, size);
        int from = Math.min(all.size(), Math.max(getInt(pageName, 1) - 1, 0) * n);
        return all.subList(from, Math.min(all.size(), from + n));
    }
}
