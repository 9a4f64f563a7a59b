/*
 * Keeps a visit history of families in the greenDAO FamilyHistoryBean table, one row per family
 * id. Each save runs on the io scheduler without a lock or callback: it stamps the current time,
 * deletes any existing row for that family and inserts the new one. That way a revisit moves the
 * family to the front of loadAll, which returns the 10 latest visits. loadAll, deleteAll and
 * delete run synchronously on the caller's thread.
 */
package com.lee.module_base.base.db;

import com.greendao.gen.FamilyHistoryBeanDao;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyHistoryBean;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FamilyHistoryDbHelper {

    public static void saveAsync(final FamilyHistoryBean familyHistoryBean) {
        if (familyHistoryBean != null) {
            // The time stamp is set on the caller's bean object itself, on the io thread.
            Observable.create(emitter -> {
                familyHistoryBean.setLastVisitTime(System.currentTimeMillis());
                // unique() expects at most one row per family, which this delete-then-insert keeps
                // true.
                FamilyHistoryBean data = DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().queryBuilder()
                        .where(FamilyHistoryBeanDao.Properties.Family.eq(familyHistoryBean.getFamily()))
                        .unique();
                if (data != null) {
                    DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().delete(data);
                }
                DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().insert(familyHistoryBean);
                LogUtils.iTag("mydata","存入："+familyHistoryBean.getFamily()+",thread:"+Thread.currentThread().getName());

            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }


    /**
     * Same steps as the other saveAsync, except that the history row is built from the FamilyBean
     * through convert first.
     */
    public static void saveAsync(FamilyBean familyBean) {
        if (familyBean != null) {
            Observable.create(emitter -> {
                FamilyHistoryBean familyHistoryBean = familyBean.convert();
                familyHistoryBean.setLastVisitTime(System.currentTimeMillis());
                FamilyHistoryBean data = DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().queryBuilder()
                        .where(FamilyHistoryBeanDao.Properties.Family.eq(familyHistoryBean.getFamily()))
                        .unique();
                if (data != null) {
                    DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().delete(data);
                }
                DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().insert(familyHistoryBean);
                LogUtils.iTag("mydata","存入："+familyBean.getFamily()+",thread:"+Thread.currentThread().getName());

            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * At most 10 rows, latest LastVisitTime first; older rows stay in the table but are not
     * returned.
     */
    public static List<FamilyHistoryBean> loadAll() {
        return DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().queryBuilder()
                .orderDesc(FamilyHistoryBeanDao.Properties.LastVisitTime)
                .limit(10)
                .list();
    }
    public static void deleteAll() {
        DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().deleteAll();
    }
    /**
     * Removes that family's history row if one exists; an unknown family id does nothing.
     */
    public static void delete(int family) {
        FamilyHistoryBean data = DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().queryBuilder()
                .where(FamilyHistoryBeanDao.Properties.Family.eq(family))
                .unique();
        if (data != null) {
            DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().delete(data);
        }
    }
}
