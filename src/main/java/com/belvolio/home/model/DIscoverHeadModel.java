/*
 * Supplies the discover header with three static item lists (tags, label-one entries and
 * countries) and the app ranking. Each static list is read first from the StaticResourceManager
 * cache. Only when that cache gives null or an empty list does it fetch the matching resource type
 * through a new StaticResourceModel and pass that section's info list to the caller. Ranking skips
 * the cache and goes straight to RoomRequest. A cache hit reaches the callback at once, while a
 * fetched result reaches it later.
 */
package com.belvolio.home.model;

import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.common.model.StaticResourceModel;
import com.belvolio.home.contract.DiscoverHeadContract;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.LabelOneBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class DIscoverHeadModel extends BaseModel implements DiscoverHeadContract.Model {
    @Override
    public void loadTag(RequestCallback<List<TagItemBean>> baseBeanRequestCallback) {
        // An empty cached list counts as a miss, so a cache that holds zero tags still triggers a
        // fetch.
        List<TagItemBean> labelData = StaticResourceManager.getInstance().getLabelData();
        LogUtils.iTag("mydata", "数据库中渠道tag:" + labelData);
        if (labelData == null || labelData.isEmpty()) {
            StaticResourceModel model = new StaticResourceModel();
            // The fetch is asynchronous, so the caller's callback fires from inside this inner
            // callback, not before loadTag returns.
            model.getStaticResource(Constant.StaticResourceType.label, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean bean) {
                    // Both the response and its label section are checked before info is read.
                    if (bean != null && bean.label != null) {
                        baseBeanRequestCallback.onSuccess(bean.label.info);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // Fetch errors pass through unchanged, so the caller sees the same
                    // ApiException and its code.
                    baseBeanRequestCallback.onError(e);
                }
            });
        } else {
            // A cache hit calls back on the calling thread, before this method returns.
            baseBeanRequestCallback.onSuccess(labelData);
        }
    }

    @Override
    public void loadCountry(RequestCallback<List<CountryItemBean>> baseBeanRequestCallback) {
        List<CountryItemBean> countryData = StaticResourceManager.getInstance().getCountryData();
        // Same cache-then-fetch rule as loadTag, with the country resource type and the country
        // section of the response.
        if (countryData == null || countryData.isEmpty()){
            StaticResourceModel model = new StaticResourceModel();
            model.getStaticResource(Constant.StaticResourceType.COUNTRY, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean bean) {
                    if (bean != null && bean.country != null) {
                        baseBeanRequestCallback.onSuccess(bean.country.info);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    baseBeanRequestCallback.onError(e);
                }
            });
        }else {
            baseBeanRequestCallback.onSuccess(countryData);
        }
    }

    @Override
    public void loadRanking(RequestCallback<AppRankBean> callback) {
        // There is no caching here: each call issues a new ranking request and hands the caller's
        // callback straight to RoomRequest.
        RoomRequest.loadAppRank(callback);
    }


    /**
     * This has the same cache-then-fetch shape as loadTag, but for the label-one resource.
     * DiscoverHeadPresenter merges its result into the tag list.
     */
    public void loadOne(RequestCallback<List<LabelOneBean>> listRequestCallback) {
        List<LabelOneBean> labelOne = StaticResourceManager.getInstance().getLabelOne();
        LogUtils.iTag("mydata", "数据库中渠道labelOne:" + labelOne);
        if (labelOne == null || labelOne.isEmpty()) {
            StaticResourceModel model = new StaticResourceModel();
            model.getStaticResource(Constant.StaticResourceType.labelOne, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean bean) {
                    if (bean != null && bean.labelOne != null) {
                        listRequestCallback.onSuccess(bean.labelOne.info);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    listRequestCallback.onError(e);
                }
            });
        } else {
            listRequestCallback.onSuccess(labelOne);
        }
    }
}
