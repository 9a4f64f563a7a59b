/*
 * Adapts the list of LabelOneBean entries to the static resource contract; StaticResourceBean
 * holds it in the labelOne field.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class TagRoomListBean implements StaticResourceBean.StaticResourceItem<List<LabelOneBean>> {
    public String version;
    public List<LabelOneBean> info;

    @Override
    public AbstractDao getDbDao() {
        // The greenDAO DAO for LabelOneBean rows, taken from the DaoSession of the DBManager
        // instance.
        return DBManager.getInstance().getDaoSession().getLabelOneBeanDao();
    }

    @Override
    public String getLastVersion() {
        // Uses the same key as updateVersion, and the two must stay in step.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_label_one");
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_label_one", version);
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<LabelOneBean> getData() {
        // Returns null rather than an empty list when info is missing or empty.
        return (info == null || info.size() == 0) ? null : info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.labelOne;
    }
}
