/*
 * Keeps the app's static catalogue data (gifts, banners, countries, tags, backgrounds, games,
 * pendants) up to date and serves filtered, sorted reads of it from the local greenDAO database.
 * One eagerly created instance acts as the view of a presenter. refreshAll asks the presenter for
 * sixteen resource types, and the presenter reports back through getResourceSuccess and
 * getResourceFailed. Those two keep a list of failed types, which a Handler retries after a delay
 * that grows with each retry. Gift resource files are fetched through DownloadUtil with this
 * object as listener, and failed tasks are collected and resubmitted together after ten seconds.
 * Prices, copy text and room types come from a separate request and are kept through SPUtils or in
 * memory.
 */
package com.belvolio.common.manager;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvolio.common.contract.StaticResourceContract;
import com.belvolio.common.presenter.StaticResourcePresenter;
import com.belvolio.home.model.MainModel;
import com.greendao.gen.BackGroundItemBeanDao;
import com.greendao.gen.DaoSession;
import com.greendao.gen.GiftItemBeanDao;
import com.greendao.gen.MobileCountryItemBeanDao;
import com.greendao.gen.ProfilePendantItemBeanDao;
import com.lee.module_base.api.bean.SignDataBean;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.api.bean.staticbean.ChannelBean;
import com.lee.module_base.api.bean.staticbean.CopyWritingBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.GameItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.LabelOneBean;
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean;
import com.lee.module_base.api.bean.staticbean.PricesBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.staticbean.RoomTypeBean;
import com.lee.module_base.api.bean.staticbean.SearchTagItemBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.api.request.StaticRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DownloadUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.UriUtil;
import com.lee.module_base.utils.ZipUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 静态资源管理类
 */
public class StaticResourceManager extends DownloadListener2 implements StaticResourceContract.View {

    /**
     * Incremented by getNormalGiftPanelData for each gift it flags as new; it is never reset by
     * this class.
     */
    public static int newGiftCount;
    /**
     * Shared by the four special-gift panel methods, so one getSpecialGiftData call can add to it
     * up to four times.
     */
    public static int newSpecialCount;
    public static final String TAG = "StaticResourceManager__";
    private static final StaticResourceManager ourInstance = new StaticResourceManager();

    /**
     * Handler message codes: one retries failed resource types, the other resubmits failed gift
     * downloads.
     */
    private static final int WHAT_RE_CONNECT = 101;
    private static final int WHAT_RE_DOWNLOAD_GOODS_SVGA = 102;
    /**
     * Base retry delay in milliseconds; resource retries multiply it by reTryNum, while download
     * retries use it as is.
     */
    private static final int FAILED_RE_CONNECT_TIME = 10000;

    /**
     * Multiplier for the resource retry delay; starts at 1 and is raised by each retry round, up
     * to a cap of 30.
     */
    private int reTryNum = 1;
    /**
     * Resource types whose last request failed; added without duplicates on failure, removed on
     * success.
     */
    private List<Integer> failedTypeList = new ArrayList<>();
    /**
     * Download tasks that ended without success, kept unique by URL until a later run completes
     * them.
     */
    private List<DownloadTask> failedGoodsList = new ArrayList<>();
    /**
     * Stays null until the first successful sign-data request.
     */
    private List<SignDataBean> signDataBeans;
    /**
     * False while a sign-data request is in flight; set true when it returns, whether it succeeded
     * or failed.
     */
    private boolean isLoadSignData;

    public List<SignDataBean> getSignDataBeans() {
        return signDataBeans;
    }

    public void setSignDataBeans(List<SignDataBean> signDataBeans) {
        this.signDataBeans = signDataBeans;
    }

    /**
     * Copy text from the last loadPrice response; package-private and read by getMoney.
     */
    CopyWritingBean copyWriting;
    //储存货币相关文案
    private Map<String, Map<String, String>> moneyContent = new HashMap<>();

    /**
     * Clears the loaded flag before the request so callers can tell a fetch is pending. On error
     * the previous signDataBeans value is kept.
     */
    private void loadSignData() {
        isLoadSignData = false;
        MainModel.signData(new RequestCallback<List<SignDataBean>>() {
            @Override
            public void onSuccess(List<SignDataBean> beans) {
                isLoadSignData = true;
                signDataBeans = beans;
            }

            @Override
            public void onError(ApiException exception) {
                isLoadSignData = true;
            }
        });
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that first loads this class.
     * Every send below first removes pending messages of the same code, so at most one retry of
     * each kind is waiting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case WHAT_RE_CONNECT:
                    reTryRefreshResource();
                    break;
                case WHAT_RE_DOWNLOAD_GOODS_SVGA:
                    reDownloadGoodsTaskList();
                    break;
            }
        }
    };

    private StaticResourceContract.Presenter resourcePresenter;

    /**
     * Private so the static ourInstance is the only instance; the presenter receives this object
     * as its view for the success and failure callbacks.
     */
    private StaticResourceManager() {
        resourcePresenter = new StaticResourcePresenter(this);
    }

    public static StaticResourceManager getInstance() {
        return ourInstance;
    }

    /**
     * In-memory cache for getGoodsDataById, keyed by gift id; cleared in refreshAll so refreshed
     * gift rows are read from the database again.
     */
    private Map<Long, GiftItemBean> giftItemBeanMap = new HashMap<>();

    /**
     * Clears the gift cache before asking for fresh data, then also starts the price/copy and
     * sign-data requests, which run independently of the presenter.
     */
    public void refreshAll() {
        giftItemBeanMap.clear();
        resourcePresenter.getStaticResources(Constant.StaticResourceType.GIFT, Constant.StaticResourceType.COUNTRY,
                Constant.StaticResourceType.HomeBanner, Constant.StaticResourceType.label,
                Constant.StaticResourceType.searchlabel, Constant.StaticResourceType.mobileLoginCountry,
                Constant.StaticResourceType.badge, Constant.StaticResourceType.colorfulNick,
                Constant.StaticResourceType.dynamicHead, Constant.StaticResourceType.headPendant,
                Constant.StaticResourceType.backGroundImageModel, Constant.StaticResourceType.medal,
                Constant.StaticResourceType.MemberCard, Constant.StaticResourceType.CAR,
                Constant.StaticResourceType.labelOne, Constant.StaticResourceType.pendant);
        loadPrice();
        loadSignData();
    }

    public void refreshBanner() {
        resourcePresenter.getStaticResource(Constant.StaticResourceType.HomeBanner);
    }

    /**
     * Keeps only banners whose start and end times strictly bracket the current time (a banner
     * ending exactly now is dropped), then sorts them with BannerItemBean.CompareBySort.
     */
    public List<BannerItemBean> getBannerList() {
        List<BannerItemBean> list = DBManager.getInstance().getDaoSession().getBannerItemBeanDao().loadAll();
        List<BannerItemBean> resultList = new ArrayList<>();
        for (BannerItemBean bannerItemBean : list) {
            long currentTime = System.currentTimeMillis();
            if (currentTime > bannerItemBean.getStartTime() && currentTime < bannerItemBean.getEndTime()) {
                resultList.add(bannerItemBean);
            }
        }

        Collections.sort(resultList, new BannerItemBean.CompareBySort());
        return resultList;
    }

    public List<SearchTagItemBean> getSearchTagList() {
        return DBManager.getInstance().getDaoSession().getSearchTagItemBeanDao().loadAll();
    }

    /**
     * Runs from the Handler. It raises the multiplier before re-requesting, so a type that keeps
     * failing waits 20 s, then 30 s, and so on, up to 300 s once reTryNum reaches 30. Each type
     * still in failedTypeList is requested again, and successes remove themselves through
     * getResourceSuccess.
     */
    private void reTryRefreshResource() {
        reTryNum++;
        if (reTryNum > 30) {
            reTryNum = 30;
        }

        for (int i = 0; i < failedTypeList.size(); i++) {
            try {
                Integer integer = failedTypeList.get(i);
                if (integer != null) {
                    refreshResourceByType(integer);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                continue;
            }
        }
    }

    /**
     * 按类型刷新数据
     */
    public void refreshResourceByType(int type) {
        resourcePresenter.getStaticResource(type);
    }


    /**
     * 获取国家
     */
    public List<MobileCountryItemBean> getMobileCountryData() {
        List<MobileCountryItemBean> resultList = DBManager.getInstance().getDaoSession().getMobileCountryItemBeanDao().loadAll();
        Collections.sort(resultList, new MobileCountryItemBean.CompareBySort());
        return resultList;
    }

    /**
     * 获取背景图---金币购买
     */
    public List<BackGroundItemBean> getBackGroundDataByMoney() {
        List<BackGroundItemBean> list = DBManager.getInstance().getDaoSession().getBackGroundItemBeanDao()
                .queryBuilder().where(BackGroundItemBeanDao.Properties.Price.gt(0)).list();
        if (null == list) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 获取背景图---系统赠送
     */
    public List<BackGroundItemBean> getBackGroundDataByFree() {
        List<BackGroundItemBean> list = DBManager.getInstance().getDaoSession().getBackGroundItemBeanDao()
                .queryBuilder().where(BackGroundItemBeanDao.Properties.Price.le(0)).list();
        if (null == list) {
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * 通过缩略词获取对应国家
     */
    public MobileCountryItemBean getMobileCountryDataByAbbr(String abbr) {
        // Exact match on the abbreviation first. If nothing matches, it falls back to the first
        // country in sort order, and it returns null only when the table is empty.
        List list = DBManager.getInstance().getDaoSession().queryBuilder(MobileCountryItemBean.class).where(MobileCountryItemBeanDao.Properties.Abbr.eq(abbr)).list();
        if(null != list && !list.isEmpty()){
            return (MobileCountryItemBean) list.get(0);
        }
        List<MobileCountryItemBean> mobileCountryList = getMobileCountryData();
        if(null != mobileCountryList && mobileCountryList.size() > 0){
            return mobileCountryList.get(0);
        }
        return null;
    }

    /**
     * 获取礼物面板数据
     */
    public List<GiftItemBean> getGiftPanelData() {
        return DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
    }

    /**
     * 获取普通礼物面板数据
     */
    public List<GiftItemBean> getNormalGiftPanelData() {
        // Keeps gifts with show == 0 whose start/end window (inclusive at both ends) contains the
        // current time. A gift not yet flagged that started within the last 2 days (172,800,000
        // ms) is flagged new and counted. Example: started 30 hours ago with newGift 0, so it is
        // counted once and flagged 1. Whether the flag persists past this call depends on the DAO.
        List<GiftItemBean> list = DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
        if (null == list) {
            return new ArrayList<>();
        }
        List<GiftItemBean> list2 = new ArrayList<>();
        for (GiftItemBean bean : list) {
            if (bean.getShow() == 0) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis <= bean.getEndTime() && currentTimeMillis >= bean.getStartTime()) {
                    if(bean.getNewGift() == 0 && (currentTimeMillis - bean.getStartTime()) <= (1000 * 60 * 60 * 24 * 2)){
                        newGiftCount++;
                        bean.setNewGift(1);
                    }
                    list2.add(bean);
                }
            }
        }

        Collections.sort(list2, new GiftItemBean.CompareBySort());

        return list2;
    }

    /**
     * 获取等级礼物面板数据
     */
    public List<GiftItemBean> getLevelGiftPanelData() {
        // Same time window and new-gift rule as the normal panel, but selects gifts with sendLevel
        // above zero and counts new ones in newSpecialCount.
        List<GiftItemBean> list = DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
        if (null == list) {
            return new ArrayList<>();
        }
        List<GiftItemBean> list2 = new ArrayList<>();
        for (GiftItemBean bean : list) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis <= bean.getEndTime() && currentTimeMillis >= bean.getStartTime()) {
                if (bean.getSendLevel() > 0) {
                    if(bean.getNewGift() == 0 && (currentTimeMillis - bean.getStartTime()) <= (1000 * 60 * 60 * 24 * 2)){
                        newSpecialCount++;
                        bean.setNewGift(1);
                    }
                    list2.add(bean);
                }
            }
        }

        Collections.sort(list2, new GiftItemBean.CompareBySort());

        return list2;
    }

    /**
     * 获取限量礼物面板数据
     */
    public List<GiftItemBean> getLeftOverGiftPanelData() {
        // Selects in-window gifts with a positive limit and starts one remaining-count request for
        // each. The list is returned before those requests finish, so it carries the stored limit
        // values.
        List<GiftItemBean> list = DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
        if (null == list) {
            return new ArrayList<>();
        }
        List<GiftItemBean> list2 = new ArrayList<>();
        for (GiftItemBean bean : list) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis <= bean.getEndTime() && currentTimeMillis >= bean.getStartTime()) {
                if (bean.getLimit() > 0) {
                    if(bean.getNewGift() == 0 && (currentTimeMillis - bean.getStartTime()) <= (1000 * 60 * 60 * 24 * 2)){
                        newSpecialCount++;
                        bean.setNewGift(1);
                    }
                    loadLeftover(bean.getId());
                    list2.add(bean);
                }
            }
        }

        Collections.sort(list2, new GiftItemBean.CompareBySort());

        return list2;
    }

    /**
     * 获取限量礼物剩余量
     * @param goodsId 礼物id
     */
    public void loadLeftover(long goodsId) {
        RoomRequest.loadGiftLeftover(goodsId, new RequestCallback<GiftLeftoverBean>() {
            @Override
            public void onSuccess(GiftLeftoverBean data) {
                if (null != data) {
                    int residue = data.getTotalNumber() - data.getSendNumber();
                    StaticResourceManager.getInstance().setGoodsDataById(data.getGoodsId(),residue);
                }
            }

            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    /**
     * Resolves the gift through the cache or the database, overwrites its limit and writes the row
     * back with insertOrReplace. An unknown id is silently skipped.
     */
    public void setGoodsDataById(long id, int limit) {
        GiftItemBean goodsBean = StaticResourceManager.getInstance().getGoodsDataById(id);
        if (goodsBean != null) {
            goodsBean.setLimit(limit);
            DBManager.getInstance().getDaoSession().getGiftItemBeanDao().insertOrReplace(goodsBean);
        }
    }

    /**
     * 获取玩法礼物面板数据
     */
    public List<GiftItemBean> getPlayGiftPanelData() {
        // Selects in-window gifts whose time value is above zero, with the same new-gift counting
        // as the other special panels.
        List<GiftItemBean> list = DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
        if (null == list) {
            return new ArrayList<>();
        }
        List<GiftItemBean> list2 = new ArrayList<>();
        for (GiftItemBean bean : list) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis <= bean.getEndTime() && currentTimeMillis >= bean.getStartTime()) {
                if (bean.getTime() > 0) {
                    if(bean.getNewGift() == 0 && (currentTimeMillis - bean.getStartTime()) <= (1000 * 60 * 60 * 24 * 2)){
                        newSpecialCount++;
                        bean.setNewGift(1);
                    }
                    list2.add(bean);
                }
            }
        }

        Collections.sort(list2, new GiftItemBean.CompareBySort());

        return list2;
    }

    /**
     * 获取魂魄宝石面板数据
     */
    public List<GiftItemBean> getSoulGemGiftData() {
        // Selects in-window gifts whose label equals 4.
        List<GiftItemBean> list = DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
        if (null == list) {
            return new ArrayList<>();
        }
        List<GiftItemBean> list2 = new ArrayList<>();
        for (GiftItemBean bean : list) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis <= bean.getEndTime() && currentTimeMillis >= bean.getStartTime()) {
                if (bean.getLabel() == 4) {
                    if(bean.getNewGift() == 0 && (currentTimeMillis - bean.getStartTime()) <= (1000 * 60 * 60 * 24 * 2)){
                        newSpecialCount++;
                        bean.setNewGift(1);
                    }
                    list2.add(bean);
                }
            }
        }

        Collections.sort(list2, new GiftItemBean.CompareBySort());

        return list2;
    }

    /**
     * 获取特殊礼物---魂魄宝石、等级、限量、玩法
     */
    public List<GiftItemBean> getSpecialGiftData() {
        List<GiftItemBean> list = new ArrayList<>();
        List<GiftItemBean> soulGemGiftData = getSoulGemGiftData();
        if (null != soulGemGiftData) {
            list.addAll(soulGemGiftData);
        }
        List<GiftItemBean> levelGiftPanelData = getLevelGiftPanelData();
        if (null != levelGiftPanelData) {
            list.addAll(levelGiftPanelData);
        }
        List<GiftItemBean> leftOverGiftData = getLeftOverGiftPanelData();
        if (null != leftOverGiftData) {
            list.addAll(leftOverGiftData);
        }
        List<GiftItemBean> playGiftPanelData = getPlayGiftPanelData();
        if (null != playGiftPanelData) {
            list.addAll(playGiftPanelData);
        }

        return list;
    }

    /**
     * 获取国家数据
     */
    public List<CountryItemBean> getCountryData() {
        // Loads all country rows through a built query and sorts them by
        // CountryItemBean.CompareBySort.
        QueryBuilder<CountryItemBean> builder = DBManager.getInstance().getDaoSession().getCountryItemBeanDao().queryBuilder();
        Query<CountryItemBean> build = builder.build();
        List<CountryItemBean> resultList = build.list();
        Collections.sort(resultList, new CountryItemBean.CompareBySort());
        return resultList;
    }


    /**
     * 获取标签数据
     */
    public List<TagItemBean> getLabelData() {
        return DBManager.getInstance().getDaoSession().getTagItemBeanDao().loadAll();
    }

    /**
     * Queues a download only for gifts with a non-empty resource whose file, named from the URL,
     * is missing from the goods directory. Files already present are never checked again here.
     */
    public void downloadGoods() {
        List<GiftItemBean> giftPanelData = getGiftPanelData();
        for (GiftItemBean datum : giftPanelData) {
            String resource = datum.getResource();
            if(!TextUtils.isEmpty(resource)){
                String name = UriUtil.getName(resource);
                File file = new File(PathUtils.getPathGoods(), name);
                if(!file.exists()){
                    StaticResourceManager.getInstance().addGoodsDownloadTask(resource);
                }
            }
        }
    }

    /**
     * 添加礼物下载任务
     *
     * @param url
     */
    public void addGoodsDownloadTask(String url) {
        // Downloads from the resolved URL but saves under the name taken from the original URL,
        // which keeps the name downloadGoods checks for.
        DownloadUtil.getInstance().addDownloadTask(UrlManager.getRealHeadPath(url), new File(PathUtils.getPathGoods()), UriUtil.getName(url), this);
    }

    public String getGoodNameNoSuffix(String url) {
        // Cuts at the first dot: "rose.svga" gives "rose", and "a.b.zip" gives "a".
        return UriUtil.getName(url).split("\\.")[0];
    }

    /**
     * 添加失败的礼物svga下载任务
     */
    private void addGoodsFailedTask(DownloadTask downloadTask) {
        // Tasks are compared by URL, so a task that fails repeatedly is kept only once.
        if (failedGoodsList.size() != 0) {
            boolean containsTask = false;
            for (DownloadTask failedTask : failedGoodsList) {
                if (failedTask.getUrl().equals(downloadTask.getUrl())) {
                    containsTask = true;
                    break;
                }
            }
            if (!containsTask) {
                failedGoodsList.add(downloadTask);
            }
        } else {
            failedGoodsList.add(downloadTask);
        }


        // Restarting the timer on each failure batches failures that arrive within ten seconds
        // into a single resubmission.
        handler.removeMessages(WHAT_RE_DOWNLOAD_GOODS_SVGA);
        handler.sendEmptyMessageDelayed(WHAT_RE_DOWNLOAD_GOODS_SVGA, FAILED_RE_CONNECT_TIME);
    }


    /**
     * 再次下载失败的礼物svga任务
     */
    private void reDownloadGoodsTaskList() {
        // Resubmits the whole list; entries leave it only when taskEnd sees a successful end.
        DownloadUtil.getInstance().addDownloadTaskList(failedGoodsList, this);
    }

    @Override
    public void getResourceSuccess(int type, boolean isUpdate) {
        // Removes by value, not by index; Integer.valueOf selects the remove(Object) overload.
        failedTypeList.remove(Integer.valueOf(type));
    }

    @Override
    public void getResourceFailed(int type) {

        if (!failedTypeList.contains(type)) {
            failedTypeList.add(type);
        }

        handler.removeMessages(WHAT_RE_CONNECT);
        // Only the newest delay counts, because any pending retry is cancelled first; with
        // reTryNum 1 the first retry comes after 10 s.
        handler.sendEmptyMessageDelayed(WHAT_RE_CONNECT, reTryNum * FAILED_RE_CONNECT_TIME);
    }

    @Override
    public void taskStart(DownloadTask task) {
        LogUtils.iTag(TAG, "Goods开始请求下载-----url:" + task.getUrl());
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        LogUtils.iTag(TAG, "Goods下载结束-----url:" + task.getUrl() + "------结果:" + cause.toString());
        // SAME_TASK_BUSY is treated as success, like COMPLETED. A finished zip is unpacked into a
        // sibling folder named up to the first dot, so goods/rose.zip goes to goods/rose.
        if (cause == EndCause.COMPLETED || cause == EndCause.SAME_TASK_BUSY) {
            if (task.getFile().getAbsolutePath().endsWith(".zip")) {
                ZipUtils.unZip(task.getFile().getAbsolutePath(),task.getFile().getParent() + File.separator + task.getFile().getName().substring(0,task.getFile().getName().indexOf(".")));
            }
            // Removing a task that was never in the list has no effect.
            failedGoodsList.remove(task);
        } else {
            addGoodsFailedTask(task);
        }
    }

    /**
     * 获取礼物
     *
     * @param id 礼物id
     * @return
     */
    public GiftItemBean getGoodsDataById(long id) {
        // Cache hit returns at once. On a miss, unique() reads the row and a found bean is cached,
        // while a missing id returns null and is not cached. If the database cannot be opened, the
        // method returns null.
        GiftItemBean bean = giftItemBeanMap.get(id);
        if (null != bean) {
            return bean;
        }
        DaoSession daoSession = null;
        try {
            daoSession = DBManager.getInstance().getDaoSession();
            bean = daoSession.queryBuilder(GiftItemBean.class).where(GiftItemBeanDao.Properties.Id.eq(id)).unique();
            if (bean != null) {
                giftItemBeanMap.put(id, bean);
            }
            return bean;
        } catch (SQLiteCantOpenDatabaseException e) {
            return null;
        } finally {
            if (daoSession != null) {
                // Clears the session's entity cache after each lookup; beans already held in
                // giftItemBeanMap keep their own references.
                daoSession.clear();
            }
        }
    }

    /**
     * 获取价格数据
     */
    public void loadPrice() {
        String priceVersion = DataVersion.getCache("static_price");
        // Sends the cached price version and empty values for the other three sections. With
        // version "12" the query is ?priceResource=12&channelProduct=&copyWriting=&roomType=.
        String url = UrlManager.getUrl("resource_list") + "?priceResource=" + priceVersion;
        url += "&channelProduct=";
        url += "&copyWriting=";
        url += "&roomType=";
        StaticRequest.getStaticResource(url, new RequestCallback<StaticResourceBean>() {
            @Override
            public void onSuccess(StaticResourceBean data) {
                PricesBean pricesBean = data.prices;
                if (null != pricesBean && null != pricesBean.getInfo()) {
                    // The stored version and the price keys are updated only when the response
                    // carries price info, so an empty price section keeps the old values.
                    DataVersion.saveCache("static_price", pricesBean.getVersion());
                    PricesBean.InfoBean priceInfo = pricesBean.getInfo();
                    PricesBean.InfoBean.BACKGROUNDBean bg = priceInfo.getBACKGROUND();
                    if (null != priceInfo.getMIC_NAME()) {
                        SPUtils.getInstance().put("MIC_NAME", priceInfo.getMIC_NAME().getGoldPrice());
                    }
                    if (null != priceInfo.getMIC_URL()) {
                        SPUtils.getInstance().put("MIC_URL", priceInfo.getMIC_URL().getGoldPrice());
                    }
                    if (null != bg) {
                        int bgDays = bg.getValidityDay();
                        int bgPrice = bg.getGoldPrice();
                        SPUtils.getInstance().put("BG_PRICE",bgPrice);
                        SPUtils.getInstance().put("BG_DAYS",bgDays);
                    }
                    PricesBean.InfoBean.MEMBERBean member = priceInfo.getMEMBER();
                    if (null != member) {
                        int customMemberPrice = member.getGoldPrice();
                        SPUtils.getInstance().put("CUSTOM_MEMBER",customMemberPrice);
                    }
                }

                ChannelBean channelBean = data.channelProductModels;

                // 存储相关文案
                copyWriting = data.copyWriting;


                RoomTypeBean roomTypeBean = data.roomTypes;
                if (null != roomTypeBean) {
                    List<Integer> info = roomTypeBean.getInfo();
                    if (null != info) {
                        // Joins the room type ids with a trailing comma, so [1, 3, 5] is stored as
                        // "1,3,5,".
                        StringBuilder roomTypes = new StringBuilder();
                        for (Integer integer : info) {
                            roomTypes.append(integer);
                            roomTypes.append(",");
                        }
                        SPUtils.getInstance().put("ROOMTYPES", roomTypes.toString());
                    }
                }
            }

            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    /**
     * 获取货币相关文案
     */
    public String getMoney(String key) {
        if (null != copyWriting) {
            Map<String, Map<String, String>> info = null;
            //优先检查Map
            Map<String, String> stringMap = moneyContent.get(key);
            if (null == stringMap) {
                //检查文案数据
                info = copyWriting.getInfo();
                if (null == info){
                    return "";
                }
                stringMap = info.get(key);
            }
            if (null == stringMap) {
                return "";
            }
            moneyContent.put(key, stringMap);
            //检查语言
            String language = stringMap.get(UserManager.getInstance().getLanguage());
            if (!TextUtils.isEmpty(language)) {
                return language;
            }
        }
        return "";
    }


    /**
     * 获取游戏数据
     */
    public List<GameItemBean> getGameData() {
        // Loads all game rows through a built query and sorts them by GameItemBean.CompareBySort.
        QueryBuilder<GameItemBean> builder = DBManager.getInstance().getDaoSession().getGameItemBeanDao().queryBuilder();
        Query<GameItemBean> build = builder.build();
        List<GameItemBean> resultList = build.list();
        Collections.sort(resultList, new GameItemBean.CompareBySort());
        return resultList;
    }

    /**
     * 主页标签数据
     */
    public List<LabelOneBean> getLabelOne() {
        // Returns every stored home-page label row, unsorted.
        return DBManager.getInstance().getDaoSession().getLabelOneBeanDao().loadAll();
    }

    /**
     * Presenter view callbacks that this class deliberately ignores.
     */
    @Override
    public void showToast(String toast) {

    }

    @Override
    public void error(int what) {

    }

    public ProfilePendantItemBean getProfilePendant(long id){
        // Looks up one pendant by id and returns null when no row matches.
        return  DBManager.getInstance().getDaoSession().queryBuilder(ProfilePendantItemBean.class).where(ProfilePendantItemBeanDao.Properties.Id.eq(id)).unique();
    }

}
