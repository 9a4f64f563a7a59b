/*
 * Holds a list of game items and its version for the StaticResourceItem contract. It reports the
 * type constant and payload version, writes and reads a version through DataVersion under one key,
 * and returns the game DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class GameListBean implements
        StaticResourceBean.StaticResourceItem<List<GameItemBean>> {
    public List<GameItemBean> info;
    public String version;


    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.GAME;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<GameItemBean> getData() {
        // Null or empty info both come back as null, so callers cannot assume a list.
        return info == null || info.size() == 0 ? null : info;
    }

    @Override
    public void updateVersion(String version) {
        // Same key string as getLastVersion; keep them in step.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_GAME", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_GAME");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getGameItemBeanDao();
    }
}
