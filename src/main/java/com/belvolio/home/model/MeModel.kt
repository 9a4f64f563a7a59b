/*
 * Requests user profile data and room count figures from the server. Every method follows the same
 * chain: it resolves a URL from a UrlManager key and calls HttpManager's service. Then
 * HttpRequestFunc maps the response, applySchedulers applies the schedulers, and the caller's
 * RequestCallback subscribes. The three count methods all use the same roomFollowCount service
 * call and differ only in the URL key.
 */
package com.belvolio.home.model

import android.text.TextUtils
import android.util.ArrayMap

import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

class MeModel :BaseModel(){
    /**
     * Uses the "room_related_count" key, unlike getRoomFollowingCount, which uses
     * "room_follow_count".
     */
    fun getRoomFollowCount(callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("room_related_count")
        HttpManager.getInstance().service.roomFollowCount(url)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 查询用户个人资料
     * @param userId 查看用户的id
     * @param type currentMedal 已拥有的勋章, medalWarehouse 勋章仓库
     */
    fun request(userId: Long, type: String?, callback: RequestCallback<UserProfileBean>) {
        val url: String = UrlManager.getUrl("user_profile")
        // Initial capacity 1 covers userId alone; ArrayMap grows if a medal flag is added.
        val params = ArrayMap<String, String>(1)
        params["userId"] = userId.toString()
        // The flag is sent as a key with an empty value. Any other type, null included, sends only
        // userId.
        if (TextUtils.equals("currentMedal", type)) {
            params["medalCurrent"] = ""
        } else if (TextUtils.equals("medalWarehouse", type)) {
            params["medalWareHouse"] = ""
        }
        HttpManager.getInstance().service.getUserProfile(url, params)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 获取房间跟随数据
     */
    fun getRoomFollowingCount(callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("room_follow_count")
        HttpManager.getInstance().service.roomFollowCount(url)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }


    /**
     * 获取加入的房间数量
     */
    fun getRoomJoinedCount(callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("user_join_room_count")
        HttpManager.getInstance().service.roomFollowCount(url)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
