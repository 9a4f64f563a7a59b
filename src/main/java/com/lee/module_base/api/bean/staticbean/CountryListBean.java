/*
 * Holds a list of country items and its version for the StaticResourceItem contract. It supplies
 * the type constant and payload version, a version saved and read through DataVersion under one
 * key, and the country DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CountryListBean implements StaticResourceBean.StaticResourceItem<List<CountryItemBean>>{
    public List<CountryItemBean> info;
    public String version;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.COUNTRY;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<CountryItemBean> getData() {
        // Gives null, not an empty list, when info is null or empty; callers must null-check the
        // result.
        return info == null || info.size() == 0 ? null : info;
    }

    @Override
    public void updateVersion(String version) {
        // Shares its key with getLastVersion; both must match.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_COUNTRY", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_COUNTRY");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getCountryItemBeanDao();
    }
}
