/*
 * Holds a list of home banner items and its version for the StaticResourceItem contract. It
 * reports the type constant and payload version, stores and reads a version through DataVersion
 * under one key, and exposes the banner DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class BannerListBean implements StaticResourceBean.StaticResourceItem<List<BannerItemBean>> {

    public List<BannerItemBean> info;
    public String version;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.HomeBanner;
    }

    @Override
    public String getCurrentVersion() {
        return this.version;
    }

    @Override
    public List<BannerItemBean> getData() {
        // A null or empty info both give null, so callers must handle null instead of an empty
        // list.
        return info == null || info.size() == 0 ? null : info;
    }

    @Override
    public void updateVersion(String version) {
        // Same key as getLastVersion; changing only one breaks the pairing.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_HOME_BANNER", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_HOME_BANNER");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getBannerItemBeanDao();
    }
}
