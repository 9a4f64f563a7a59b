/*
 * Fetches recommended friends for a page and user through LikeListRequest, and a remaining select
 * count through the HTTP service. The second call resolves its endpoint by key from UrlManager,
 * unwraps the response with HttpRequestFunc and applies RxMainHelper's schedulers. The caller's
 * callback is itself the subscriber and receives the Integer.
 */
package com.belvolio.home.model;

import com.belvolio.home.contract.FindFriendContract;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.api.request.LikeListRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class FindFriendModel extends BaseModel implements FindFriendContract.Model {
    public void loadRecommendList(int page, long userId, RequestCallback<List<RecommendBean>> callback) {
        LikeListRequest.getLikeList(page, userId, callback);
    }

    public void loadSelectTimes(RequestCallback<Integer> callback) {
        String url = UrlManager.getUrl("surplus_apply_num");
        HttpManager.getInstance().getService()
                .loadSelectTimes(url, "1")
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
}
