/*
 * Adapts the search tag list to the static resource contract, with its own DAO, version cache key
 * and type id.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class SearchTagBean implements StaticResourceBean.StaticResourceItem<List<SearchTagItemBean>> {
    public String version;
    public List<SearchTagItemBean> info;

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getSearchTagItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // The key must match the one used in updateVersion.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_search_label");
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_search_label", version);
    }

    @Override
    public String getCurrentVersion() {
        // Returns the version field set on this object, which can differ from the cached one that
        // getLastVersion reads.
        return version;
    }

    @Override
    public List<SearchTagItemBean> getData() {
        // Returns null for a missing or empty list, so callers must check before iterating.
        return (info == null || info.size() == 0) ? null : info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.searchlabel;
    }
}
