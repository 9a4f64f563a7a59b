/*
 * Caches family feed rows in the greenDAO FamilyFeedBean table, keyed by family id, and serves
 * them back newest first. Most work runs on the RxJava io scheduler and hands results to an
 * OnLoadFinishListener on the Android main thread; getDataByFamily and getLastTime run on the
 * caller's thread instead. One static lock serializes table work in every method except
 * getDataByFamily, so a bulk replace and a read never interleave. Size is bounded two ways: the
 * list saves first run lruDelete, which trims every family once the whole table reaches
 * FAMILY_TOTAL rows, and the refresh save trims its family when it already holds FAMILY_COUNT
 * rows.
 */
package com.lee.module_base.base.db;

import com.greendao.gen.FamilyFeedBeanDao;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FamilyFeedDbHelper {

    /**
     * Whole-table row count at which lruDelete trims every family.
     */
    public static final int FAMILY_TOTAL = 100;

    /**
     * Per-family row count that triggers trimming in the refresh save, and the cap on rows it
     * reads back; deleteByFamily keeps FAMILY_COUNT - 10 rows, so changing this also changes how
     * many survive a trim.
     */
    public static final int FAMILY_COUNT = 20;

    /**
     * Static, so it is shared by all calls on every thread; lruDelete holds it while calling
     * deleteByFamily, which does not lock on its own.
     */
    private static final Lock lock = new ReentrantLock();

    /**
     * Returns every Status 0 row of the family in no set order and with no limit, on the caller's
     * thread and without the lock.
     */
    public static List<FamilyFeedBean> getDataByFamily(int familyId) {
        return DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder().where(
                FamilyFeedBeanDao.Properties.Family.eq(familyId),
                FamilyFeedBeanDao.Properties.Status.eq(0)
        ).list();
    }

    /**
     * Counts rows of any status. The lock keeps this read from landing in the middle of a
     * delete-and-insert on the io thread.
     */
    public static long getLastTime(int familyId) {
        lock.lock();
        try {
            List<FamilyFeedBean> list = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder()
                    .where(FamilyFeedBeanDao.Properties.Family.eq(familyId))
                    .orderDesc(FamilyFeedBeanDao.Properties.LastUpdateTime)
                    .limit(1)
                    .list();
            // A family with no cached rows yields 0 rather than an exception.
            if (list == null || list.size() <= 0) {
                return 0;
            }
            return list.get(0).getLastUpdateTime();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Inserts or replaces one row on the io thread. It skips lruDelete and trimming and gives no
     * callback; a null bean is ignored. The Consumer never runs because subscribe emits nothing.
     */
    public static void saveAsync(FamilyFeedBean familyFeedBean) {
        if (familyFeedBean != null) {
            Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                    lock.lock();
                    try {
                        DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().insertOrReplace(familyFeedBean);
                    } finally {
                        lock.unlock();
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<FamilyFeedBean>>() {
                @Override
                public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {
                }
            });
        }
    }


    /**
     * Counts all rows, and at FAMILY_TOTAL or more collects the distinct family ids and cuts each
     * family to its 10 newest rows. For example, 100 rows over 4 families of 25 drop to 40, while
     * 99 rows trigger nothing.
     */
    private static void lruDelete() {
        lock.lock();
        try {
            long total = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().count();
            if (total >= FAMILY_TOTAL) {
                List<FamilyFeedBean> list = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao()
                        .loadAll();
                // The set makes each family trimmed exactly once even though loadAll returns one
                // entry per row.
                Set<Integer> set = new HashSet<>();
                for (FamilyFeedBean bean : list) {
                    set.add(bean.getFamily());
                }
                for (Integer familyId : set) {
                    deleteByFamily(familyId);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Caller must hold the lock. This removes every row after the 10 newest by CreateTime
     * (from index 20 - 10 = 10 on). Only the 10 newest rows stay. A family with
     * 10 or fewer rows loses nothing.
     */
    private static void deleteByFamily(int familyId) {
        List<FamilyFeedBean> keepList = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao()
                .queryBuilder()
                .where(FamilyFeedBeanDao.Properties.Family.eq(familyId))
                .orderDesc(FamilyFeedBeanDao.Properties.CreateTime)
                .list();
        if (keepList.size() > FAMILY_COUNT - 10) {
            DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao()
                    .deleteInTx(keepList.subList(FAMILY_COUNT - 10, keepList.size()));
        }
    }

    /**
     * Empties the whole table on the io thread with no callback, so the call returns before the
     * rows are gone.
     */
    public static void deleteAll() {
        Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                lock.lock();
                try {
                    DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().deleteAll();
                } finally {
                    lock.unlock();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<FamilyFeedBean>>() {
            @Override
            public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {
            }
        });
    }

    /**
     * Refresh path: trims the table, stores the new page, then re-reads up to FAMILY_COUNT Status
     * 0 rows of family, newest CreateTime first, and delivers them on the main thread.
     */
    public static void saveAsyncAndGetByRefreshData(final int family,
                                                    final List<FamilyFeedBean> familyFeedBeans,
                                                    final FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>> listOnLoadFinishListener) {
        LogUtils.iTag("mydata","saveAsyncAndGetByRefreshData:"+Thread.currentThread().getName());
        // Null or empty input skips the database entirely: the listener is called at once on the
        // caller's thread with that same null or empty list.
        if (familyFeedBeans == null || familyFeedBeans.size() == 0) {
            if (listOnLoadFinishListener != null) {
                listOnLoadFinishListener.onFinish(familyFeedBeans);
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                // lruDelete takes and releases the lock itself, before this block locks again.
                lruDelete();
                lock.lock();
                try {
                    // The count and trim use the first bean's family only; the read-back further
                    // down uses the family argument.
                    int familyId = familyFeedBeans.get(0).getFamily();
                    long total = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao()
                            .queryBuilder().where(FamilyFeedBeanDao.Properties.Family.eq(familyId)).count();
                    LogUtils.iTag("mydata", "总数：" + total);
                    // Below the limit, new rows are added without trimming. For example, 15
                    // existing rows plus 10 new ones leave up to 25 rows until a later refresh or
                    // lruDelete.
                    if (total < FAMILY_COUNT) {
                        LogUtils.iTag("mydata", "小于家族限制，存储：" + familyId);
                        DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().insertOrReplaceInTx(familyFeedBeans);
                    } else {
                        LogUtils.iTag("mydata", "大于家族限制，不存储：" + familyId);
                        // At 20 or more rows, the family is cut to its 10 newest first. For
                        // example, 25 rows plus 8 new beans end with at most 18, fewer where keys
                        // collide.
                        deleteByFamily(familyId);
                        DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().insertOrReplaceInTx(familyFeedBeans);
                    }
                    // This is re-read rather than returning the input, so the listener sees the
                    // Status filter, the newest-first order and the FAMILY_COUNT cap.
                    List<FamilyFeedBean> list = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao()
                            .queryBuilder()
                            .where(FamilyFeedBeanDao.Properties.Family.eq(family),
                                    FamilyFeedBeanDao.Properties.Status.eq(0)
                            )
                            .limit(FAMILY_COUNT)
                            .orderDesc(FamilyFeedBeanDao.Properties.CreateTime)
                            .list();
                    emitter.onNext(list);
                } finally {
                    lock.unlock();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FamilyFeedBean>>() {
                    @Override
                    public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {
                        if (listOnLoadFinishListener != null) {
                            listOnLoadFinishListener.onFinish(familyFeedBeans);
                        }
                    }
                });
    }

    /**
     * Replace path: after lruDelete, drops every row of the first bean's family, inserts the given
     * list and hands that same input list to the listener on the main thread, without filtering or
     * reordering it. For example, a family with 30 cached rows and 12 new beans ends with exactly
     * those 12 when their keys are distinct.
     */
    public static void saveAsync(final List<FamilyFeedBean> familyFeedBeans, final FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>> listOnLoadFinishListener) {
        if (familyFeedBeans == null || familyFeedBeans.size() == 0) {
            if (listOnLoadFinishListener != null) {
                listOnLoadFinishListener.onFinish(familyFeedBeans);
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                lruDelete();
                lock.lock();
                try {
                    // The family is taken from the first bean only; beans of other families in the
                    // list are inserted, but those families' old rows stay.
                    int familyId = familyFeedBeans.get(0).getFamily();
                    List<FamilyFeedBean> deleteList = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder()
                            .where(FamilyFeedBeanDao.Properties.Family.eq(familyId))
                            .list();
                    // Deletes and inserts run under one lock hold, so readers see either the old
                    // set or the new one, never an empty family between them.
                    DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().deleteInTx(deleteList);
                    DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().insertOrReplaceInTx(familyFeedBeans);
                    emitter.onNext(familyFeedBeans);
                } finally {
                    lock.unlock();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FamilyFeedBean>>() {
                    @Override
                    public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {
                        if (listOnLoadFinishListener != null) {
                            listOnLoadFinishListener.onFinish(familyFeedBeans);
                        }
                    }
                });
    }

    /**
     * Delivers every Status 0 row of the family on the main thread, newest CreateTime first and
     * with no limit, read under the lock.
     */
    public static void getDataByPage(final int familyId, final int page, final FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>> listOnLoadFinishListener) {
        Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                lock.lock();
                try {
                    LogUtils.iTag("mydata", "familyId:"+familyId);
                    List<FamilyFeedBean> list = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao()
                            .queryBuilder()
                            .where(FamilyFeedBeanDao.Properties.Family.eq(familyId),
                                    FamilyFeedBeanDao.Properties.Status.eq(0)
                            )
                            .orderDesc(FamilyFeedBeanDao.Properties.CreateTime)
                            .list();
                    emitter.onNext(list);
                } finally {
                    lock.unlock();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FamilyFeedBean>>() {
                    @Override
                    public void accept(List<FamilyFeedBean> list) throws Exception {
                        if (listOnLoadFinishListener != null) {
                            listOnLoadFinishListener.onFinish(list);
                        }
                    }
                });
    }
}
