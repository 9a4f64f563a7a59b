/*
 * Splits a URL string into its base part and a map of query parameters, with no percent-decoding.
 */
package com.belvolio.util;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    /**
     * Null or blank input leaves both fields null, and input with no '?' leaves params null. Only
     * the text between the first and second '?' is parsed, so "a?x=1?y=2" yields params {x=1}.
     */
    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        if (url == null) {
            return entity;
        }
        url = url.trim();
        if (url.equals("")) {
            return entity;
        }
        String[] urlParts = url.split("\\?");
        entity.baseUrl = urlParts[0];
        if (urlParts.length == 1) {
            return entity;
        }
        String[] params = urlParts[1].split("&");
        entity.params = new HashMap<>();
        for (String parStr : params) {
            // A key without a value maps to an empty string, and repeated keys keep the last value.
            String[] par = parStr.split("=");
            entity.params.put(par[0], par.length > 1 ? par[1] : "");
        }
        return entity;
    }

    public static void main(String[] args) {
    }

    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }
}
