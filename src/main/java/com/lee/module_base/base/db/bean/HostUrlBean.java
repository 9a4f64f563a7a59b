/*
 * Plain public-field holder; version and navs stay null until something assigns them.
 */
package com.lee.module_base.base.db.bean;

import java.util.Map;

/**
 * Server host list: the version of the list and a URL for each key.
 */
public class HostUrlBean {
    public String version;
    public Map<String, String> navs;
}
