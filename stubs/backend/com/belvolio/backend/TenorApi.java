/*
 * Serves one-pixel, one-colour GIFs under v1/search and points the app at it; a query matches only
 * the four fixed words it contains, unlike Tenor, which searches its whole catalogue.
 */
package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tenor GIF search (v1/search), which can't be had: a few GIFs, each a one-pixel
 * picture of one colour named by a word, found by the words of the query (q) up to limit, in
 * Tenor's answer form {results: [{media: [{nanogif: {url}, gif: {url}}]}]}. The app is pointed at
 * it by the system property belvolio.tenorUrl.
 */
public class TenorApi {
    public static final String URL_PROPERTY = "belvolio.tenorUrl";
    /** word -> colour (RGB) of its GIF */
    static final Map<String, Integer> GIFS = new LinkedHashMap<>();

    static {
        GIFS.put("cat", 0xF4A261);
        GIFS.put("dog", 0x8D6E63);
        GIFS.put("happy", 0xFFD54F);
        GIFS.put("love", 0xE53935);
    }

    static void register(Backend b) {
        for (Map.Entry<String, Integer> gif : GIFS.entrySet()) {
            b.store.files.put("gif/" + gif.getKey() + ".gif", gif(gif.getValue()));
        }
        b.raw("v1/search", req -> {
            List<Object> results = new ArrayList<>();
            String query = req.get("q", "").toLowerCase();
            for (String word : GIFS.keySet()) {
                if (results.size() < req.getInt("limit", 10) && query.contains(word)) {
                    String url = b.url("image/gif/" + word + ".gif");
                    results.add(map("media", List.of(map("nanogif", map("url", url), "gif", map("url", url)))));
                }
            }
            return map("results", results);
        });
        System.setProperty(URL_PROPERTY, b.url("v1/search"));
    }

    /** A 1x1 GIF of the colour. */
    static byte[] gif(int rgb) {
        return new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, 0, 0, 0,
                ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, ';'};
    }
}
