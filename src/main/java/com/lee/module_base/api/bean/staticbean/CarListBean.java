/*
 * Holds a list of car items and its version for the StaticResourceItem contract. It gives the type
 * constant and payload version, saves and reads a version through DataVersion with a fixed key,
 * and returns the car DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CarListBean implements
        StaticResourceBean.StaticResourceItem<List<CarItemBean>> {
    public List<CarItemBean> info;
    public String version;


    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.CAR;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<CarItemBean> getData() {
        // Null or empty info yields a fresh empty list, so the result is never null and can be
        // iterated directly.
        return info == null || info.isEmpty() ? new ArrayList<>() : info;
    }

    @Override
    public void updateVersion(String version) {
        // Must use the same key string as getLastVersion.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_CAR", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_CAR");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getCarItemBeanDao();
    }
}
