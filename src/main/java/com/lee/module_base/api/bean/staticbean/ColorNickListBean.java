/*
 * Holds a list of colorful nickname items and its version for the StaticResourceItem contract. It
 * returns the type constant and payload version, writes and reads a version through DataVersion
 * under one key, and hands out the matching DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ColorNickListBean implements StaticResourceBean.StaticResourceItem<List<ColorNickItemBean>> {
    public String version;
    public List<ColorNickItemBean> info;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.colorfulNick;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<ColorNickItemBean> getData() {
        // Null or empty info is replaced by a new empty list, so callers receive a non-null list
        // either way.
        return info == null || info.isEmpty() ? new ArrayList<>() : info;
    }

    @Override
    public void updateVersion(String version) {
        // The key here and in getLastVersion must stay the same string.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_COLOR_NAME", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_COLOR_NAME");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getColorNickItemBeanDao();
    }
}
