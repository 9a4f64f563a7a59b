/*
 * Builds and sends the user-profile screens' network requests and returns no values itself. Most
 * methods look up an endpoint by key with UrlManager.getUrl and add query options or arguments.
 * They then call the matching method on HttpManager's shared service, map the response through
 * HttpRequestFunc, apply RxMainHelper's schedulers and subscribe the caller's callback, which
 * receives the result. Friend requests, background uploads and static resource lookups go to
 * FriendManager, UserRequest and StaticRequest instead. The class holds no fields, so the calls
 * share no state, need no order and each starts its own request.
 */
package com.belvolio.user.model

import android.util.ArrayMap

import com.belvolio.user.contract.UserProfileContract
import com.google.gson.JsonObject
import com.lee.module_base.api.bean.BaseListBean
import com.lee.module_base.api.bean.room.JoinRoomBean
import com.lee.module_base.api.bean.room.SendGiftResultBean
import com.lee.module_base.api.bean.staticbean.StaticResourceBean
import com.lee.module_base.api.bean.user.BlackListBean
import com.lee.module_base.api.bean.user.PraiseHistoryBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.api.request.StaticRequest
import com.lee.module_base.api.request.UserRequest
import com.lee.module_base.base.db.DataVersion
import com.lee.module_base.base.manager.FriendManager
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.callback.UploadCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

import java.io.File

class UserProfileModel : BaseModel(), UserProfileContract.Model {

    /**
     * Asks the user_profile endpoint for many profile parts in one request. Every key except
     * userId is sent with an empty value. The narrower methods below call the same endpoint with
     * fewer keys, so the key set decides which parts are requested.
     */
    override fun getUserProfileInfo(userId: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        // The 1 is only ArrayMap's starting capacity; the map grows to hold all 27 entries added
        // below.
        val options = ArrayMap<String, String>(1)
        // userId is nullable, and put stores it exactly as given, null included.
        options.put("userId", userId)
        options.put("album", "")
        options.put("diamond", "")
        options.put("charm", "")
        options.put("riches", "")
        options.put("user", "")
        options.put("userInRoom", "")
        options.put("userRoom", "")
        options.put("gift", "")
        options.put("giftWall", "")
        options.put("gold", "")
        options.put("praiseCount", "")
        options.put("profileImage", "")
        options.put("dressCurrent", "")
        options.put("dressWallHeadpendant", "")
        options.put("medalWareHouse", "")
        options.put("medalCurrent", "")
        options.put("userRoomMemberCard", "")
        options.put("userLevel", "")
        options.put("family", "")
        options.put("userFriendCp", "")
        options.put("userSoulCp", "")
        options.put("carShow", "")
        options.put("carCurrent", "")
        options.put("pendantCurrent", "")
        options.put("pendantRelation", "")
        options.put("pendantWarehouse", "")
        // map runs HttpRequestFunc before the schedulers are composed, so the callback gets the
        // mapped value, not the raw response. Subscribing is what starts the request.
        HttpManager.getInstance()
                .getService()
                .getUserProfile(url, options)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Asks the same endpoint for only the gift wall and the three pendant parts, so these can be
     * refreshed without fetching the full profile.
     */
    override fun getUserProfileGiftWall(userId: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val options = ArrayMap<String, String>(1)
        options.put("giftWall", "")
        options.put("userId", userId)
        options.put("pendantCurrent", "")
        options.put("pendantRelation", "")
        options.put("pendantWarehouse", "")
        HttpManager.getInstance()
                .getService()
                .getUserProfile(url, options)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Both strings go to the service unchanged; the callback receives the mapped String result.
     */
    override fun feedback(contact: String, content: String, callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("feedback")
        HttpManager.getInstance()
                .getService()
                .feedback(url, contact, content)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Page size is fixed at 20 and the page key is "page", unlike "pageNo" in the room lists
     * below. For example, pageNum 3 sends page=3 and pageSize=20. This map holds Int values, while
     * the other list maps hold strings.
     */
    override fun getBlackList(pageNum: Int, callback: RequestCallback<BlackListBean>) {
        val url = UrlManager.getUrl("black_list")
        val options = ArrayMap<String, Int>()
        options["page"] = pageNum
        options["pageSize"] = 20
        HttpManager.getInstance()
                .getService()
                .getBlackList(url, options)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Sends a single user id to the security_cancel_black endpoint; nothing is cached or changed
     * locally.
     */
    override fun deleteBlack(userId: String, callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("security_cancel_black")
        HttpManager.getInstance()
                .getService()
                .deleteBlack(url, userId)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Every value is turned into a string first, for example pageNum 2 and version 0 become "2"
     * and "0". The version goes with each page request.
     */
    override fun getFollowRoomList(pageNum: Int, version: Long, callback: RequestCallback<JsonObject>) {
        val url = UrlManager.getUrl("follow_room_list")
        val options = ArrayMap<String, String>()
        options["pageNo"] = pageNum.toString()
        options["pageSize"] = 20.toString()
        options["version"] = version.toString()
        HttpManager.getInstance()
                .getService()
                .getFollowRoomList(url, options)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Uses the same pageNo and pageSize 20 paging as getFollowRoomList, but filters by userId and
     * returns a JoinRoomBean.
     */
    override fun getJoinRoomList(pageNum: Int, userId: String, callback: RequestCallback<JoinRoomBean>) {
        val url = UrlManager.getUrl("list_user_room_members")
        val options = ArrayMap<String, String>()
        options["pageNo"] = pageNum.toString()
        options["pageSize"] = 20.toString()
        options["userId"] = userId
        HttpManager.getInstance()
                .getService()
                .getJoinRoomList(url, options)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * toLong throws NumberFormatException for a non-numeric id such as "abc". A null id skips the
     * request, and the callback is then never called.
     */
    override fun addBuddy(friend_user_id: String?, callback: RequestCallback<String>?) {
        val userId = friend_user_id?.toLong()
        if (userId != null) {
            FriendManager.getInstance().applyFriend(userId, callback)
        }
    }

    /**
     * The callback type is nullable, but callback!! throws NullPointerException for null before
     * subscribe runs, so the request never starts. A callback is therefore required.
     */
    override fun sendGiftMessage(friend_user_id: Long, giftsId: Long, giftsNum: Int, callback: RequestCallback<SendGiftResultBean>?) {
        val url = UrlManager.getUrl("send_gift")
        HttpManager.getInstance()
                .getService()
                .sendGift(url, friend_user_id, giftsId, giftsNum)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback!!)
    }

    /**
     * Identical to sendGiftMessage, including the service's sendGift method and the non-null
     * callback rule; only the endpoint key send_pack_gift differs.
     */
    override fun sendPackageGiftMessage(friend_user_id: Long, giftsId: Long, giftsNum: Int, callback: RequestCallback<SendGiftResultBean>?) {
        val url = UrlManager.getUrl("send_pack_gift")
        HttpManager.getInstance()
                .getService()
                .sendGift(url, friend_user_id, giftsId, giftsNum)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback!!)
    }

    /**
     * Unlike the other methods, the caller passes the full url, and the Boolean map is sent as it
     * is.
     */
    override fun privacySetting(url: String, map: ArrayMap<String, Boolean>, callback: RequestCallback<String>) {
        HttpManager.getInstance()
                .getService()
                .privacySetting(url, map)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Same profile endpoint, asking only for the charm part of the given user.
     */
    override fun getUserCharm(userId: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val options = ArrayMap<String, String>(1)
        options.put("userId", userId)
        options.put("charm", "")
        HttpManager.getInstance()
                .getService()
                .getUserProfile(url, options)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * roomIds is sent as one string, so the caller must build any list of ids in the form the
     * endpoint expects.
     */
    override fun getRoomUserNumber(roomIds: String, callback: RequestCallback<JsonObject>) {
        val url = UrlManager.getUrl("batch_room_user_count")
        HttpManager.getInstance()
                .getService()
                .getRoomUserNumber(url, roomIds)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Takes no parameters; the result is the praise DataBean nested inside UserProfileBean, not a
     * whole profile.
     */
    override fun loadNewPraise(callback: RequestCallback<UserProfileBean.PraiseBean.DataBean>) {
        val url = UrlManager.getUrl("user_temp_praise")
        HttpManager.getInstance()
                .getService()
                .loadNewPraise(url)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * The service receives giftsId before userId, the reverse of this method's parameter order.
     * Keep that order when editing the call.
     */
    override fun praise(userId: String?, giftsId: Int, callback: RequestCallback<SendGiftResultBean>) {
        val url = UrlManager.getUrl("user_praise")
        HttpManager.getInstance()
                .getService()
                .praise(url, giftsId, userId)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * Both page and length come from the caller, unlike the other lists here, which fix the page
     * size at 20.
     */
    override fun loadPraiseHistory(page: Int, length: Int, requestCallback: RequestCallback<BaseListBean<PraiseHistoryBean>>) {
        val url = UrlManager.getUrl("user_praise_history")
        HttpManager.getInstance()
                .getService()
                .loadPraiseHistory(url, page, length)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback)
    }

    /**
     * Delegates the upload of file to UserRequest with an UploadCallback; no endpoint is looked up
     * here.
     */
    override fun customRoomBg(file: File, requestCallback: UploadCallback<SendGiftResultBean>) {
        UserRequest.customUserProfileBg(file, requestCallback)
    }

    override fun loadPrice(callback: RequestCallback<StaticResourceBean>) {
        val url = UrlManager.getUrl("resource_list")
        // The priceResource value is read from DataVersion's cache under "static_price" at call
        // time and put straight into the query string. For example, a cached value v gives the url
        // plus "?priceResource=v".
        StaticRequest.getStaticResource("$url?priceResource=${DataVersion.getCache("static_price")}", callback)
    }

    override fun loadPraiseId(callback: RequestCallback<StaticResourceBean>) {
        val url = UrlManager.getUrl("resource_list")
        // Sends the praise key with an empty value and, unlike loadPrice, takes no value from
        // DataVersion's cache.
        StaticRequest.getStaticResource("$url?praise=", callback)
    }

    /**
     * Same profile endpoint, asking only for the carWall part of the given user.
     */
    override fun loadCar(userId: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val options = ArrayMap<String, String>(1)
        options.put("userId", userId)
        options.put("carWall", "")
        HttpManager.getInstance()
                .getService()
                .getUserProfile(url, options)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * A fixed "1" is passed as the fourth argument, between specialType and star. The service
     * matches arguments by position, so their order must stay as it is.
     */
    override fun showCar(goodsId: Int, specialType: Int, star: Int, callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("update_show")
        HttpManager.getInstance()
                .getService()
                .showCar(url, goodsId, specialType, "1",star)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }
}
