/*
 * Process-wide lookup of remapped base URLs, filled by put and read by getUrl, with helpers for
 * image paths and host checks. Every map access inside these methods goes through the one lock
 * object.
 */
package com.lee.module_base.base.request.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.lee.module_base.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlManager {
    public static Map<String,String> urlMap = new HashMap<>();
    private static Object lock = new Object();

    public static String getUrl(String baseUrl) {
        synchronized(lock){
            if(urlMap.containsKey(baseUrl)){
                // Returns the mapped value when the key exists, otherwise the given URL unchanged.
                return urlMap.get(baseUrl);
            }
            return baseUrl;
        }
    }

    public static void put(Map<String,String> urls){
        LogUtils.iTag("urltest","put:"+urls);
        synchronized (lock){
            // putAll merges: existing keys are overwritten and all other keys are kept.
            urlMap.putAll(urls);
        }
    }
    public static String getRealHeadPath(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        synchronized (lock){
            // Absolute web URLs, local paths under /data or /storage, and strings containing the
            // module package name are returned as they are.
            if(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("/data")
                    || url.startsWith("/storage") || url.contains("com.lee.module_base")){
                return url;
            }else{
                String baseImageUri2 = urlMap.get("base_image_uri");
                if(!TextUtils.isEmpty(baseImageUri2)&&!TextUtils.isEmpty(url)){
                    // Example: with base_image_uri B and url "a.png", the result is B followed by
                    // "a.png".
                    return baseImageUri2+url;
                }
            }
            // Null here means a relative path with no base_image_uri mapped yet, unlike the empty
            // string returned for empty input.
            return null;
        }
    }

    /**
     * True when the url's host is the host of a mapped URL, that is one of the app's own servers.
     */
    public static boolean isOwnHost(String url){
        String host = Uri.parse(url).getHost();
        if(TextUtils.isEmpty(host)){
            return false;
        }
        synchronized (lock){
            // Hosts are compared case-insensitively against every mapped value; a mapped value
            // with no host never matches.
            for(String mapped : urlMap.values()){
                if(mapped != null && host.equalsIgnoreCase(Uri.parse(mapped).getHost())){
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean canUse(){
        synchronized (lock){
            // True once any mapping has been put.
            return urlMap.size()>0;
        }
    }
}
