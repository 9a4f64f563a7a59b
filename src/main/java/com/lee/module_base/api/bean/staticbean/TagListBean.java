/*
 * Adapts the tag list to the static resource contract, with the DAO for the tag items, a version
 * cached under its own key and the label type id.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class TagListBean implements StaticResourceBean.StaticResourceItem<List<TagItemBean>> {
    public String version;
    public List<TagItemBean> info;

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getTagItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // The key must match the one in updateVersion, or the saved version is never read back.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_label");
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_label", version);
    }

    @Override
    public String getCurrentVersion() {
        // Returns this object's own version, not the cached one that getLastVersion reads.
        return version;
    }

    @Override
    public List<TagItemBean> getData() {
        // A missing or empty list gives null, so callers must check before iterating.
        return (info == null || info.size() == 0) ? null : info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.label;
    }
}
