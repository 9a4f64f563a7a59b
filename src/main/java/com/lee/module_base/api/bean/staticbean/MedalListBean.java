/*
 * Holds a list of medal items and its version for the StaticResourceItem contract. It reports the
 * type constant and payload version, stores and reads a version through DataVersion under one key,
 * and returns the medal DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class MedalListBean implements StaticResourceBean.StaticResourceItem<List<MedalItemBean>> {

    public List<MedalItemBean> info;
    public String version;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.medal;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<MedalItemBean> getData() {
        // A null or empty info yields a fresh empty list, so callers get a non-null list.
        return info == null || info.isEmpty() ? new ArrayList<>() : info;
    }

    @Override
    public void updateVersion(String version) {
        // Key must be identical to the one in getLastVersion.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_MEDALS", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_MEDALS");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getMedalItemBeanDao();
    }
}
