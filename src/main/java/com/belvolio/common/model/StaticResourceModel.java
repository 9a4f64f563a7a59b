/*
 * Fetches versioned static resource lists from a server endpoint and stores each kind in its
 * greenDAO table. A request sends the version cached in DataVersion for each kind, either for one
 * kind through getStaticResource or for fifteen kinds through getStaticResources. The response is
 * then routed by type through selectDataByType to saveToDb. saveToDb keeps unchanged kinds as they
 * are; otherwise it rewrites the table on an io thread, records the new version, and on the main
 * thread posts the item on EventBus. Each matched type produces one callback.
 */
package com.belvolio.common.model;

import android.text.TextUtils;

import com.belvolio.common.contract.StaticResourceContract;
import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.request.StaticRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

public class StaticResourceModel implements StaticResourceContract.Model {

    @Override
    public void getStaticResource(int type, RequestCallback<StaticResourceBean> callback) {
        String url = null;
        switch (type) {
            case Constant.StaticResourceType.label: //标签
                url = "?label=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_label");
                break;
            case Constant.StaticResourceType.COUNTRY:  //国家和地区
                url = "?country=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_COUNTRY");
                break;
            case Constant.StaticResourceType.HomeBanner: //首页banner
                url = "?banner=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_HOME_BANNER");
                break;
            case Constant.StaticResourceType.GIFT:   //礼物
                url = "?gift=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_GIFT");
                break;
            case Constant.StaticResourceType.searchlabel: //搜索条件
                url = "?searchLabel=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_search_label");
                break;
            case Constant.StaticResourceType.mobileLoginCountry:   //获取手机登录支持的国家和地区列表
                url = "?mobileLoginCountry=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_mobileLoginCountry");
                break;
            case Constant.StaticResourceType.badge:  //徽章
                url = "?badge=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_BADGE");
                break;
            case Constant.StaticResourceType.colorfulNick: //彩色昵称
                url = "?colorfulNick=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_COLOR_NAME");
                break;
            case Constant.StaticResourceType.dynamicHead: //动态头像列表
                url = "?dynamicHead=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_HEAD");
                break;
            case Constant.StaticResourceType.headPendant: //头像挂件
                url = "?headPendant=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_HeadPendant");
                break;
            case Constant.StaticResourceType.backGroundImageModel: //房间壁纸列表
                url = "?RoomBackground=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_backGroundImageModel");
                break;
            case Constant.StaticResourceType.medal: //勋章列表
                url = "?medal=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_MEDALS");
                break;
            case Constant.StaticResourceType.MemberCard:   //周卡月卡等列表
                // Unlike the other kinds, the member card version is read from the bare cache key
                // MemberCard.
                url = "?memberCard=" + DataVersion.getCache("MemberCard");
                break;
            case Constant.StaticResourceType.GAME:   //游戏接口GAME
                url = "?game=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_GAME");
                break;
            case Constant.StaticResourceType.CAR:   //座驾列表
                url = "?car=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_CAR");
                break;
            case Constant.StaticResourceType.labelOne://兴趣标签
                url = "?labelOne=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_label_one");
                break;
            case Constant.StaticResourceType.pendant://挂件
                url = "?pendant=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_PENDANT");
                break;
        }
        requestData(url, callback);
    }

    /**
     * 实际请求接口
     *
     * @param url      url
     * @param callback callback
     */
    private void requestData(String url, RequestCallback<StaticResourceBean> callback) {
        // Appends the query, which must already start with ?, to the base address registered as
        // resource_list.
        StaticRequest.getStaticResource(UrlManager.getUrl("resource_list") + url, callback);
    }

    /**
     * 根据类型选择数据库，执行保存和更新数据库操作
     *
     * @param type 类型
     * @param data 从接口获取的数据
     */
    @Override
    public void selectDataByType(int type, StaticResourceBean data, RequestCallback<Boolean> callback) {
        // Each case passes the matching response field to saveToDb, which reports through the
        // callback once. A type with no case does nothing, and the callback is never called.
        switch (type) {
            case Constant.StaticResourceType.label: //标签
                saveToDb(data.label, callback);
                break;
            case Constant.StaticResourceType.COUNTRY:  //国家和地区
                saveToDb(data.country, callback);
                break;
            case Constant.StaticResourceType.HomeBanner: //首页banner
                saveToDb(data.banner, callback);
                break;
            case Constant.StaticResourceType.GIFT:   //礼物
                saveToDb(data.gift, callback);
                break;
            case Constant.StaticResourceType.searchlabel: //搜索条件
                saveToDb(data.searchLabel, callback);
                break;
            case Constant.StaticResourceType.mobileLoginCountry:   //获取手机登录支持的国家和地区列表
                saveToDb(data.mobileLoginCountry, callback);
                break;
            case Constant.StaticResourceType.badge:  //徽章
                saveToDb(data.badge, callback);
                break;
            case Constant.StaticResourceType.colorfulNick: //彩色昵称
                saveToDb(data.colorfulNick, callback);
                break;
            case Constant.StaticResourceType.dynamicHead: //动态头像列表
                saveToDb(data.dynamicHead, callback);
                break;
            case Constant.StaticResourceType.headPendant: //头像挂件
                saveToDb(data.headPendant, callback);
                break;
            case Constant.StaticResourceType.backGroundImageModel: //房间壁纸列表
                saveToDb(data.backGroundImageModel, callback);
                break;
            case Constant.StaticResourceType.medal: //勋章列表
                saveToDb(data.medal, callback);
                break;
            case Constant.StaticResourceType.MemberCard:   //周卡月卡等列表
                saveToDb(data.memberCards, callback);
                break;
            case Constant.StaticResourceType.GAME:   //游戏接口GAME
                saveToDb(data.games, callback);
                break;
            case Constant.StaticResourceType.CAR:   //座驾列表
                saveToDb(data.car, callback);
                break;
            case Constant.StaticResourceType.labelOne://兴趣标签
                saveToDb(data.labelOne, callback);
                break;
            case Constant.StaticResourceType.pendant://挂件
                saveToDb(data.pendant, callback);
                break;
        }
    }

    /**
     * 根据静态资源类型，选择数据库
     *
     * @param response  从接口获取的数据
     * @param callback  callback
     * @param type 类型
     */
    @Override
    public void selectDataByTypes(StaticResourceBean response, RequestCallback<Boolean> callback, int... type) {
        // Saves every listed type from one shared response, in the order given. Because saveToDb
        // may finish later on another thread, the callback can fire several times in any order,
        // once per matched type.
        for (int i : type) {
            LogUtils.i("hahhah======"+i);
            selectDataByType(i, response, callback);
        }
    }

    /**
     * 保存数据到数据库
     *
     * @param data      数据库bean基类
     * @param callback  callback
     */
    @Override
    public void saveToDb(StaticResourceBean.StaticResourceItem data, RequestCallback<Boolean> callback) {
        // A response lacking this kind still reports, as error code -9.
        if (null == data) {
            callback.onError(new ApiException(-9, "数据基类 = null，无法往下执行"));
            return;
        }
        String dbVersion = data.getLastVersion(); //上次的version
        // && binds tighter than ||, so the table is kept either when the last version is non-empty
        // and equals the current one, or when the server sent no current version. Examples: last 5
        // and current 5 keeps; last 5 and current 6 rewrites; last empty and current 6 rewrites;
        // an empty current version keeps regardless of the last one.
        if (!TextUtils.isEmpty(dbVersion) && dbVersion.equals(data.getCurrentVersion()) || TextUtils.isEmpty(data.getCurrentVersion())) {
            AbstractDao dao = data.getDbDao();
            // With no DAO there is no table to check, so the kind counts as unchanged.
            if (null == dao) {
                LogUtils.iTag("StaticResourceManager__", "静态资源类型：" + data.getStaticResourceType() + "：无变化");
                callback.onSuccess(false);
                return;
            }
            List dbList = dao.loadAll();
            // A matching version counts as current only if the table actually holds rows.
            if (null != dbList && dbList.size() > 0) { //当前数据库有数据
                LogUtils.iTag("StaticResourceManager__", "静态资源类型：" + data.getStaticResourceType() + "：无变化");
                callback.onSuccess(false);
                return;
            }
            // When the version matches but the table is empty, the saved version is cleared and
            // the empty table is reported as error -9 instead of as unchanged.
            data.updateVersion("");  //强行更新
            callback.onError(new ApiException(-9, "数据为空"));
            return;
        }

        // The write runs on an io thread and the result is delivered on the main thread. An
        // exception thrown in this block, such as a failed insert, goes to the error consumer
        // below.
        Observable.<Integer>create(emitter -> {
            Object resultData = data.getData(); //接口返回的数据
            AbstractDao daoBase = data.getDbDao(); //数据库操作
            // Kinds without a table only record the new version and emit, so callers still get
            // onSuccess(true) and the EventBus post.
            if (null == daoBase) { //daoBase有可能==null
                data.updateVersion(data.getCurrentVersion());
                emitter.onNext(data.getStaticResourceType());
                return;
            }
            // A gift refresh bumps both counters by one per successful-path pass, before the
            // table is rewritten.
            if (data.getStaticResourceType() == Constant.StaticResourceType.GIFT){
                StaticResourceManager.newGiftCount = 1 + StaticResourceManager.newGiftCount;
                StaticResourceManager.newSpecialCount = 1 + StaticResourceManager.newSpecialCount;
            }
            // The table is cleared before the null check, so a null payload leaves an empty table
            // whose version is still recorded as current.
            daoBase.deleteAll();  //先删除数据库列表
            if (null == resultData) {
                data.updateVersion(data.getCurrentVersion());
                emitter.onNext(data.getStaticResourceType());
                return;
            }
            // A list is inserted in one transaction; any other object is stored as a single row.
            if (resultData instanceof List) {  //如果接口数据是集合，准备插入集合数据
                daoBase.insertOrReplaceInTx((List) resultData);
            } else {
                daoBase.insertOrReplace(resultData);  //保存单个数据
            }
            // The version is written only after the insert succeeds, so an insert that throws
            // leaves the previous version in place.
            data.updateVersion(data.getCurrentVersion());  //保存版本号
            emitter.onNext(data.getStaticResourceType());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) {
                        LogUtils.iTag("StaticResourceManager__", "静态资源类型：" + data.getStaticResourceType() + "：更新数据库成功");
                        // Subscribers receive the item itself. For gifts, downloadGoods starts
                        // only after the gift table has been rewritten.
                        EventBus.getDefault().post(data);
                        if (data.getStaticResourceType() == Constant.StaticResourceType.GIFT) {
                            StaticResourceManager.getInstance().downloadGoods();
                        }
                        callback.onSuccess(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtils.iTag("StaticResourceManager__", "静态资源类型：" + data.getStaticResourceType() + "：更新数据库失败：" + e.getMessage());
                        // The failure message is wrapped with code -9, the same code as the other
                        // failure paths here.
                        callback.onError(new ApiException(-9, e.getMessage()));
                    }
                });
    }

    @Override
    public void getStaticResources(RequestCallback<StaticResourceBean> callback, int... type) {
        // Builds one query for fifteen kinds, each with its cached version, such as
        // ?banner=v1&gift=v2 and so on. Game and mobileLoginCountry are not part of this query.
        StringBuilder sb = new StringBuilder("?");
        sb.append("banner=");//首页banner
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_HOME_BANNER"));
        sb.append("&gift=");//礼物
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_GIFT"));
        sb.append("&country=");//国家和地区
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_COUNTRY"));
        sb.append("&label=");//个人标签
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_label"));
        sb.append("&labelOne=");//兴趣标签
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_label_one"));
        sb.append("&searchLabel=");//搜索条件
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_search_label"));
        sb.append("&badge=");//徽章
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_BADGE"));
        sb.append("&headPendant=");//头像挂件
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_HeadPendant"));
        sb.append("&dynamicHead=");//动态头像列表
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_HEAD"));
        sb.append("&colorfulNick=");//彩色昵称
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_COLOR_NAME"));
        sb.append("&RoomBackground=");//房间壁纸列表
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_backGroundImageModel"));
        sb.append("&medal=");//勋章列表
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_MEDALS"));
        sb.append("&memberCard=");
        sb.append(DataVersion.getCache("MemberCard"));
        sb.append("&car=");
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_CAR"));
        sb.append("&pendant=");
        sb.append(DataVersion.getCache("STATIC_RESOURCE_VERSION_PENDANT"));
        requestData(sb.toString(), callback);
    }
}
