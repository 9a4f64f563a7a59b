/*
 * Holds a list of head pendant items and its version for the StaticResourceItem contract. It
 * returns the type constant and payload version, writes and reads a version through DataVersion
 * with one key, and exposes the matching DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class HeadPendantListBean implements StaticResourceBean.StaticResourceItem<List<HeadPendantItemBean>> {

    public List<HeadPendantItemBean> info;
    public String version;


    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.headPendant;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<HeadPendantItemBean> getData() {
        // Null or empty info is swapped for a new empty list, so the result is never null.
        return info == null || info.isEmpty() ? new ArrayList<>() : info;
    }

    @Override
    public void updateVersion(String version) {
        // Uses the same key as getLastVersion; the two must stay equal.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_HeadPendant", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_HeadPendant");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getHeadPendantItemBeanDao();
    }
}
