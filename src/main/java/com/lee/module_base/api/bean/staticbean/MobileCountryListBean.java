/*
 * Pairs the mobile login country list with its version and plugs it into the static resource
 * contract: the greenDAO DAO for its items, a version cached under one fixed key, and a type id
 * from Constant.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class MobileCountryListBean implements StaticResourceBean.StaticResourceItem<List<MobileCountryItemBean>> {
    public String version;
    public List<MobileCountryItemBean> info;

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getMobileCountryItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // getLastVersion and updateVersion must use the same key string, or a saved version would
        // never be read back.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_mobileLoginCountry");
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_mobileLoginCountry", version);
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<MobileCountryItemBean> getData() {
        // A missing or empty list gives null rather than an empty list, so callers must check for
        // null before iterating.
        return (info == null || info.size() == 0) ? null : info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.mobileLoginCountry;
    }
}
