/*
 * Holds a list of member card items and its version for the StaticResourceItem contract. It
 * supplies the type constant and payload version, saves and reads a version through DataVersion
 * under one key, and hands out the member card DAO from DBManager's session.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class MemberCardListBean implements StaticResourceBean.StaticResourceItem<List<MemberCardItemBean>> {

    public List<MemberCardItemBean> info;
    public String version;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.MemberCard;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public List<MemberCardItemBean> getData() {
        // Null or empty info both give null, so callers must handle a null result.
        return info == null || info.size() == 0 ? null : info;
    }

    @Override
    public void updateVersion(String version) {
        // Same key as getLastVersion; changing one without the other breaks the pairing.
        DataVersion.saveCache("MemberCard", version);
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("MemberCard");
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getMemberCardItemBeanDao();
    }
}
