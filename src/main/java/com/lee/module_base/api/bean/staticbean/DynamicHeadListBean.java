/*
 * Holds a list of dynamic head items and its version for the StaticResourceItem contract. It
 * returns the type constant and payload version, stores and reads a version through DataVersion
 * with one key, and provides the matching DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class DynamicHeadListBean implements StaticResourceBean.StaticResourceItem<List<DynamicHeadItemBean>> {

    public String version;
    public List<DynamicHeadItemBean> info;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.dynamicHead;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<DynamicHeadItemBean> getData() {
        // Null or empty info becomes a new empty list, so this method does not return null.
        return info == null || info.isEmpty() ? new ArrayList<>(): info;
    }

    @Override
    public void updateVersion(String version) {
        // Key must equal the one read by getLastVersion.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_HEAD", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_HEAD");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getDynamicHeadItemBeanDao();
    }

}
