/*
 * Sends the like_list query with the caller's state and target_user_id as given. The response is
 * mapped through HttpRequestFunc and delivered to the callback as a list of RecommendBean.
 */
package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class LikeListRequest {


    /**
     * 点击关注列表
     */
    public static void getLikeList(int state, long target_user_id, RequestCallback<List<RecommendBean>> callback) {
        String url = UrlManager.getUrl("like_list");
        HttpManager.getInstance().getService().getLikeList(url, state, target_user_id).map(new HttpManager.HttpRequestFunc<List<RecommendBean>>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }

}
