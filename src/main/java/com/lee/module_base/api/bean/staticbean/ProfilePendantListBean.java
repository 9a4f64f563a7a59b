/*
 * Adapts the pendant list to the static resource contract: the DAO for the pendant items, a
 * version cached under its own key, and the pendant type id.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ProfilePendantListBean implements StaticResourceBean.StaticResourceItem<List<ProfilePendantItemBean>> {
    public String version;
    public List<ProfilePendantItemBean> info;

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getProfilePendantItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // Uses the same key as updateVersion, and the two must change together.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_PENDANT");
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_PENDANT", version);
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<ProfilePendantItemBean> getData() {
        // Unlike the other list classes here, a null or empty list gives a new empty ArrayList, so
        // callers can iterate without a null check. In that case the returned list is a fresh
        // object, not the info field.
        return (info == null || info.isEmpty()) ? new ArrayList<>() : info;
    }


    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.pendant;
    }
}
