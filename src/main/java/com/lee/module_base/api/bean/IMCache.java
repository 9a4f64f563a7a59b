/*
 * Every public method is synchronized on the cache, so one lock guards the map, including the
 * reordering that get performs under access order.
 */
package com.lee.module_base.api.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory cache that keeps at most maxSize entries and drops the least recently used one first.
 */
public class IMCache<K,V> {

    private final LinkedHashMap<K, V> map;

    public IMCache(final int maxSize) {
        // Access order makes get() move an entry to the end, so the eldest entry is the least
        // recently used one.
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Runs after each put that adds a new key. With maxSize 2, putting a and b,
                // reading a, then putting c drops b. With maxSize 0 the new entry itself is
                // dropped at once, so the cache stays empty.
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }

    /**
     * Returns a new list of the cached values, least recently used first; changing it does not
     * change the cache.
     */
    public synchronized List<V> toList() {
        return new ArrayList<>(map.values());
    }
}
