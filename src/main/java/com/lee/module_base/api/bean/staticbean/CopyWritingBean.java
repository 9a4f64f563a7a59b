/*
 * Wraps one nested map of strings. A lookup takes two get calls, and either can return null.
 */
package com.lee.module_base.api.bean.staticbean;

import java.util.Map;

/**
 * Texts of the static resources: for each key, the text in each language.
 */
public class CopyWritingBean {
    private Map<String, Map<String, String>> info;

    public Map<String, Map<String, String>> getInfo() {
        return info;
    }
}
