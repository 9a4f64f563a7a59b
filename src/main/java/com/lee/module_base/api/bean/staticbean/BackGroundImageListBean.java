/*
 * Holds a list of background image items and its version, and implements
 * StaticResourceBean.StaticResourceItem around them. It supplies the resource type constant, the
 * version in this payload, a version written and read through DataVersion, and the item DAO from
 * DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class BackGroundImageListBean implements StaticResourceBean.StaticResourceItem<List<BackGroundItemBean>> {

    public String version;
    public List<BackGroundItemBean> info;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.backGroundImageModel;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<BackGroundItemBean> getData() {
        // A null info becomes a new empty list, so callers always get a list back; an empty info
        // is returned as is.
        return info == null ? new ArrayList<>() : info;
    }

    @Override
    public void updateVersion(String version) {
        // Writes under the same key that getLastVersion reads, so the two strings must change
        // together.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_backGroundImageModel", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_backGroundImageModel");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getBackGroundItemBeanDao();
    }
}
