package com.lee.module_base.base.db;

import com.greendao.gen.FamilyMessageBeanDao;
import com.lee.module_base.api.bean.family.ENoticeRefreshBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.base.request.helper.RxMainHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * None of these methods take a lock.
 */
public class FamilyMessageDbHelper {

    /**
     * Above 500 rows, everything after the first 250 is deleted before saving. For example, 501
     * rows lose 251, leaving 250 plus the new one. No order is given, so the database's default
     * row order decides which rows are kept.
     */
    public static void saveAsync(final FamilyMessageBean messageBean) {
        if (messageBean != null) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    long total = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().queryBuilder().count();
                    if (total > 500) {
                        List<FamilyMessageBean> list = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao()
                                .queryBuilder()
                                .offset(250)
                                .list();
                        DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().deleteInTx(list);
                    }
                    DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().save(messageBean);
                    emitter.onNext("");
                }
            }).compose(RxMainHelper.<String>applySchedulers()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // Posted only after the trim and save have finished.
                    EventBus.getDefault().post(new ENoticeRefreshBean());
                }
            });
        }
    }

    /**
     * Pages start at 1, with 20 messages each, newest Time first. Page 1 gives offset 0 and page 3
     * gives offset 40. Page 0 would give offset -20.
     */
    public static void loadPageAsync(final int page, final OnLoadFinishListener listener) {
        Observable.create(new ObservableOnSubscribe<List<FamilyMessageBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyMessageBean>> emitter) throws Exception {
                List<FamilyMessageBean> list = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao()
                        .queryBuilder()
                        .offset(20 * (page - 1))
                        .limit(20)
                        .orderDesc(FamilyMessageBeanDao.Properties.Time)
                        .list();
                emitter.onNext(list);
            }
        }).compose(RxMainHelper.<List<FamilyMessageBean>>applySchedulers()).subscribe(new Consumer<List<FamilyMessageBean>>() {
            @Override
            public void accept(List<FamilyMessageBean> list) throws Exception {
                if (listener != null) {
                    listener.onFinish(list);
                }
            }
        });
    }

    /**
     * Counts messages whose Look is false. The listener receives a Long, not a list.
     */
    public static void unreadTotalAsync(final OnLoadFinishListener listener) {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                long total = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao()
                        .queryBuilder()
                        .where(FamilyMessageBeanDao.Properties.Look.eq(false))
                        .count();
                emitter.onNext(total);
            }
        }).compose(RxMainHelper.<Long>applySchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long total) throws Exception {
                if (listener != null) {
                    listener.onFinish(total);
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread. deleteAllAsync does the same work on an io
     * thread.
     */
    public static void deleteAll() {
        DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().deleteAll();
    }

    public static void deleteAllAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().deleteAll();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Marks every message as read with one save per row, then posts a refresh event.
     */
    public static void changeToReaded() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                List<FamilyMessageBean> list = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().loadAll();
                if (list != null) {
                    for (FamilyMessageBean bean : list) {
                        bean.setLook(true);
                        DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().save(bean);
                    }
                }
                emitter.onNext("");
            }
        }).compose(RxMainHelper.applySchedulers()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(new ENoticeRefreshBean());
            }
        });
    }

    /**
     * T is whatever the caller emits; unreadTotalAsync passes a Long.
     */
    public interface OnLoadFinishListener<T> {
        void onFinish(T list);
    }
}
