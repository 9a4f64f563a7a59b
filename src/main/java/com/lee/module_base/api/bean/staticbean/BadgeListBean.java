/*
 * Holds a list of badge items and its version for the StaticResourceItem contract. Besides the
 * type constant and the payload version, it reads and writes a version through DataVersion and
 * returns the badge DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class BadgeListBean implements
        StaticResourceBean.StaticResourceItem<List<BadgeItemBean>> {

    public List<BadgeItemBean> info;
    public String version;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.badge;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<BadgeItemBean> getData() {
        // Returns null rather than an empty list when info is null or has no items, so callers
        // must check for null.
        return info == null || info.size() == 0 ? null : info;
    }

    @Override
    public void updateVersion(String version) {
        // Key matches the one getLastVersion reads; keep them identical.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_BADGE", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_BADGE");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getBadgeItemBeanDao();
    }
}
