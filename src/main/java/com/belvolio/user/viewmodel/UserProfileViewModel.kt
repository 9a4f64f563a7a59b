/*
 * Backs the user-profile screens: each public method starts one network request through
 * UserProfileModel, UserModel, MeModel, StaticRequest, FriendRequest or the HttpManager service,
 * and its callback posts the result to one of the MutableLiveData fields the UI observes. Many
 * calls set loadState to 1 before the request and 2 when it ends, and show a toast on failure.
 * Several error paths post null, false, 0 or an empty list, so observers still get a value. The
 * only state shared between calls is praiseID, which loadPraiseId fills and praise reads, so
 * loadPraiseId has to succeed first or praise sends 0. getUserProfileGiftWall passes its response
 * to getGiftList, which sorts the static gift catalogue and the user's pendants into three
 * gift-wall sections.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.Wiki
import com.belvolio.common.manager.StaticResourceManager
import com.belvolio.home.model.MeModel
import com.belvolio.user.adapter.GiftSectionBean
import com.belvolio.user.adapter.ProfileGiftWallItem
import com.belvolio.user.model.UserModel
import com.belvolio.user.model.UserProfileModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lee.module_base.api.bean.BaseListBean
import com.lee.module_base.api.bean.room.FollowRoomBean
import com.lee.module_base.api.bean.room.JoinRoomBean
import com.lee.module_base.api.bean.room.SendGiftResultBean
import com.lee.module_base.api.bean.staticbean.GiftItemBean
import com.lee.module_base.api.bean.staticbean.StaticResourceBean
import com.lee.module_base.api.bean.staticbean.VersionUpdateBean
import com.lee.module_base.api.bean.user.BlackListBean
import com.lee.module_base.api.bean.user.GiftPendantUIBean
import com.lee.module_base.api.bean.user.LevelInfoBean
import com.lee.module_base.api.bean.user.MedalDetailBean
import com.lee.module_base.api.bean.user.PhotoBean
import com.lee.module_base.api.bean.user.PraiseHistoryBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.api.request.FriendRequest
import com.lee.module_base.api.request.StaticRequest
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserBlackManager
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.callback.UploadCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.base.rongCloud.RongCloudManager
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.SPUtils
import com.lee.module_base.utils.ToastUtils

import io.reactivex.Observable

import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * loadState comes from BaseViewModel. Every LiveData here is written with postValue, so callbacks
 * can deliver results from any thread.
 */
class UserProfileViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Most endpoints go through model; userModel is used only for the photo upload and meModel
     * only for the current-medal request.
     */
    private val model = UserProfileModel()
    private val meModel = MeModel()
    private val userModel = UserModel()
    /**
     * Posted by getUserInfo and may carry null when the response body was empty.
     */
    val userProfileInfoLiveData = MutableLiveData<UserProfileBean>()
    val giftListLiveData = MutableLiveData<MutableList<GiftSectionBean>>()

    /**
     * Filled only by getGiftList, always with three sections in the order top-notice, notice,
     * normal.
     */
    val giftsLiveData = MutableLiveData<List<ProfileGiftWallItem>>()
    var feedbackLiveData = MutableLiveData<String?>()
    var blackListLiveData = MutableLiveData<BlackListBean>()
    var deleteBlackLiveData = MutableLiveData<Boolean>()

    /**
     * Set by getFollowRoomList from the "rooms" array of its response.
     */
    var followListLiveData = MutableLiveData<MutableList<FollowRoomBean>>()
    /**
     * Carries the "version" value from the follow-room response, or 0 when the response is null or
     * the request fails.
     */
    var followVersionLiveData = MutableLiveData<Long>()

    var addBuddyLiveData = MutableLiveData<Boolean>()
    var sendGiftMessageLiveData = MutableLiveData<SendGiftResultBean>()
    var sendGiftResultLiveData = MutableLiveData<RoomGiftMessage>()

    var versionUpdateLiveData = MutableLiveData<VersionUpdateBean>()

    var privacyLiveData = MutableLiveData<String>()
    var userCharmLiveData = MutableLiveData<UserProfileBean.CharmBean>()

    /**
     * Receives error codes from sendGiftMessage, sendPackageGiftMessage and praise when the code
     * is BALANCE_LESS, and from every failed setBackground, so one observer sees all of them.
     */
    var sendGiftErrorLiveData = MutableLiveData<Int>()

    var roomUserNumberLiveData = MutableLiveData<JsonObject>()
    var addBlackLiveData = MutableLiveData<Boolean>()

    /**
     * Set only by loadNewPraise.
     */
    var newPraiseNum = MutableLiveData<Int>()
    /**
     * Written by getUserInfo from the profile's praise data and by praise from the praise
     * response.
     */
    var praiseNum = MutableLiveData<Int>()
    var praiseHistoryLiveData = MutableLiveData<List<PraiseHistoryBean>>()
    /**
     * Stays 0 until loadPraiseId succeeds; praise sends whatever value it holds at call time.
     */
    var praiseID: Int = 0

    /**
     * Gift type code 0, the plain category. Together with NOTICE_GIFT = 1 and TOP_NOTICE_GIFT = 2,
     * declared further down, it is matched against GiftItemBean.type in getGiftList.
     */
    private var NORMAL = 0

    var pricesLiveData = MutableLiveData<Int>()
    var medalDetailData = MutableLiveData<List<MedalDetailBean>>()
    var joinRoomData = MutableLiveData<JoinRoomBean>()
    var currentMedal = MutableLiveData<UserProfileBean.MedalBeans>()

    var levelInfo = MutableLiveData<LevelInfoBean>()

    /**
     * A cached int under "PROFILE_PRICE" is used as is. A value of 0 is treated as not cached and
     * starts a request instead.
     */
    fun loadPrice() {
        val price = SPUtils.getInstance().getInt("PROFILE_PRICE")
        if (price == 0) {
            model.loadPrice(object : RequestCallback<StaticResourceBean>() {


                // Posts nothing when the bean or any link in prices.info.profile.goldPrice is
                // null, so observers then receive no price.
                override fun onSuccess(bean: StaticResourceBean?) {
                    bean?.let {


                        val goldPrice = bean?.prices?.info?.profile?.goldPrice
                        goldPrice?.let {
                            pricesLiveData.postValue(goldPrice)
                        }


                    }
                }

                // Failures are ignored: no toast and no value is posted.
                override fun onError(e: ApiException?) {
                }
            })
        } else {
            pricesLiveData.postValue(price)
        }
    }

    val photoLiveData = MutableLiveData<PhotoBean>()

    /**
     * Uploads the file through userModel and posts the returned PhotoBean to photoLiveData.
     */
    fun uploadPhoto(file: File) {
        // load state: 1 while a request runs, 2 once it has finished
        loadState.postValue(1)

        userModel.uploadPhoto(file, object : RequestCallback<PhotoBean>() {
            override fun onSuccess(bean: PhotoBean?) {
                photoLiveData.postValue(bean)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                // Logs the message under the "app_log" tag before the toast; loadState still
                // returns to 2.
                LogUtils.iTag("app_log", e?.message.toString())
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)

            }
        })
    }

    /**
     * Only stores the praise id from the static-resource response; nothing is posted to observers.
     */
    fun loadPraiseId() {
        model.loadPraiseId(object : RequestCallback<StaticResourceBean>() {
            override fun onSuccess(bean: StaticResourceBean?) {
                val praiseID = bean?.praise?.info?.id

                praiseID?.let {
                    // Qualified with this@UserProfileViewModel because the local val of the same
                    // name shadows the field.
                    this@UserProfileViewModel.praiseID = praiseID
                }


            }

            override fun onError(e: ApiException?) {

            }
        })
    }


    /**
     * Posts the praise count before the full profile, so observers of praiseNum can update before
     * userProfileInfoLiveData arrives.
     */
    fun getUserInfo(userId: String?) {
        loadState.postValue(1)
        model.getUserProfileInfo(userId, object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(bean: UserProfileBean?) {
                bean?.let {


                    val bean1 = it.praise.data
                    val count: Int? = bean1?.praiseCount

                    // Posts null when the profile has no praise data.
                    praiseNum.postValue(count)

                }

                userProfileInfoLiveData.postValue(bean)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                // This method and several others use R.string.request_failed through the
                // application's resources, while others pass R.string.request_fail directly to the
                // toast.
                ToastUtils.showShort(getApplication<Wiki>().resources.getString(R.string.request_failed))
                loadState.postValue(2)

            }
        })
    }

    /**
     * Sorts every gift in the static gift panel into three categories by type, copies the user's
     * received counts onto each one, then builds pendant entries from pendantRelation. A gift
     * needed by a pendant is taken out of its plain category list, so it shows under the pendant.
     * The result is posted to giftsLiveData.
     */
    fun getGiftList(userProfile: UserProfileBean) {
        val giftWall: UserProfileBean.GiftWallBean = userProfile.giftWall
        val giftWallList = giftWall.data

        val pendantRelation = userProfile.pendantRelation
        val pendantRelationList = pendantRelation.data
        val pendantWarehouse = userProfile.pendantWarehouse


        // The grouping runs inside the map of a one-item Observable, so it runs on the schedulers
        // RxMainHelper.applySchedulers sets up; the input value 1 is not used.
        Observable.just(1)
            .map { t: Int? ->
                val giftsBeanList =
                    StaticResourceManager.getInstance().giftPanelData
                val noticeGiftList = ArrayList<GiftItemBean>()
                val topNoticeGiftList = ArrayList<GiftItemBean>()
                val defaultGiftList = ArrayList<GiftItemBean>()
                for (giftItemBean in giftsBeanList) {
                    // The loop writes onto the catalogue items themselves. Resetting number and
                    // biogLevel to 0 and -1 first means a gift missing from this user's wall ends
                    // with those values and not with earlier ones.
                    giftItemBean.number = 0
                    giftItemBean.biogLevel = -1
                    for (giftWallBeanXXX in giftWallList) {
                        // Matching is by id, and break stops at the first wall entry with that id.
                        if (giftWallBeanXXX.id == giftItemBean.id) {

                            giftItemBean.number = giftWallBeanXXX.number
                            giftItemBean.biogLevel = giftWallBeanXXX.biography
                            val biographies = giftItemBean.biographies
                            for (bean in biographies) {

                                bean.biogLevel = -1

                                // Each biography of a matched gift gets the same received count
                                // and biography level as the gift itself.
                                bean.receiverNum = giftWallBeanXXX.number
                                bean.biogLevel = giftWallBeanXXX.biography

                            }
                            giftItemBean.biographies = biographies

                            break
                        }
                    }
                    // A gift whose type is not 0, 1 or 2 matches no branch and is left out of all
                    // three lists.
                    when (giftItemBean.type) {
                        NORMAL -> {

                            giftItemBean.giftType = 0
                            defaultGiftList.add(giftItemBean)
                        }


                        NOTICE_GIFT -> {
                            giftItemBean.giftType = 1
                            noticeGiftList.add(giftItemBean)
                        }
                        TOP_NOTICE_GIFT -> {
                            giftItemBean.giftType = 2
                            topNoticeGiftList.add(giftItemBean)
                        }
                    }
                }


                val listTopEntrance = ArrayList<GiftPendantUIBean>()
                val listRoomEntrance = ArrayList<GiftPendantUIBean>()
                val listChatPendant = ArrayList<GiftPendantUIBean>()

                for (item in pendantRelationList) {
                    val giftPendantUIBean = GiftPendantUIBean()
                    giftPendantUIBean.userId = item.userId
                    giftPendantUIBean.expire = item.expire
                    giftPendantUIBean.pendantId = item.pendantId
                    giftPendantUIBean.num = item.num
                    var type: Int

                    giftPendantUIBean.giftItemBean =
                        StaticResourceManager.getInstance().getProfilePendant(giftPendantUIBean.pendantId)
                    // type stays -1 if none of the pendant's goods appear in the catalogue, and
                    // such a pendant is added to no section list.
                    type = -1
                    for (item1 in item.goods) {
                        for (item2 in giftsBeanList) {
                            if (item2.id == item1.goodsId) {
                                val uiBean =
                                    GiftPendantUIBean.PendantUiBean(item2)

                                uiBean.num = item1.number

                                // A pendant at level item.num needs (item.num + 1) times the
                                // per-level amount of each gift. Example: item.num 2 and
                                // uiBean.num 5 need 15; with item2.number 12 the entry is
                                // incomplete and leftNum is 3, and with 20 it is complete and
                                // leftNum is -5.
                                uiBean.complete = ((item.num + 1) * uiBean.num <= item2.number)
                                uiBean.leftNum =
                                    (item.num + 1) * uiBean.num - item2.number

                                giftPendantUIBean.list.add(uiBean)

                                // When a pendant has several goods, the type of the last matched
                                // gift decides which section the pendant goes into.
                                type = item2.type
                                if (type == NORMAL) {
                                    // Each remove takes the gift out of the plain list of its own
                                    // type, so it appears only as part of the pendant entry.
                                    defaultGiftList.remove(item2)
                                } else if (type == NOTICE_GIFT) {
                                    noticeGiftList.remove(item2)
                                } else if (type == TOP_NOTICE_GIFT) {
                                    topNoticeGiftList.remove(item2)
                                }
                            }
                        }
                    }
                    if (type == NORMAL) {
                        listChatPendant.add(giftPendantUIBean)
                    } else if (type == NOTICE_GIFT) {
                        listRoomEntrance.add(giftPendantUIBean)
                    } else if (type == TOP_NOTICE_GIFT) {
                        listTopEntrance.add(giftPendantUIBean)
                    }
                    // Timing fields are copied from the warehouse's current beans whose goodsId
                    // equals the pendantId; if several match, the last one's values stay.
                    if (pendantWarehouse.data != null && pendantWarehouse.data
                            .getCurrrentBeans() != null && pendantWarehouse.data
                            .getCurrrentBeans().size > 0
                    ) {
                        for (pendant in pendantWarehouse.data
                            .getCurrrentBeans()) {
                            if (giftPendantUIBean.pendantId == pendant.goodsId) {
                                giftPendantUIBean.time = pendant.endTime
                                giftPendantUIBean.startTime = pendant.startTime
                                giftPendantUIBean.endTime = pendant.endTime
                                giftPendantUIBean.type = pendant.type
                            }
                        }
                    }

                }

                // The sections pair gift lists with pendant lists by type: top-notice gifts with
                // listTopEntrance, notice gifts with listRoomEntrance and normal gifts with
                // listChatPendant.
                val list = ArrayList<ProfileGiftWallItem>()
                list.add(ProfileGiftWallItem(topNoticeGiftList, listTopEntrance, TOP_NOTICE_GIFT))
                list.add(ProfileGiftWallItem(noticeGiftList, listRoomEntrance, NOTICE_GIFT))
                list.add(ProfileGiftWallItem(defaultGiftList, listChatPendant, NORMAL))




                list
            }
            .compose(RxMainHelper.applySchedulers())
            .subscribe {
                giftsLiveData.postValue(it)
            }

    }

    /**
     * An empty contact stops the call with a toast and no request; content is not checked.
     */
    fun feedback(contact: String, content: String) {
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort("联系方式不能为空！")
            return
        }
        loadState.postValue(1)

        model.feedback(contact, content, object : RequestCallback<String>() {
            override fun onSuccess(bean: String?) {
                feedbackLiveData.postValue(bean)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)
            }
        })
    }

    /**
     * Posts the page to observers, then hands the list to UserBlackManager. A null bean or null
     * list is posted but leaves UserBlackManager as it was.
     */
    fun getBlackList(pageNum: Int) {
        model.getBlackList(pageNum, object : RequestCallback<BlackListBean>() {
            override fun onSuccess(bean: BlackListBean?) {
                blackListLiveData.postValue(bean)
                bean?.let {
                    val list = bean.list
                    list?.let {
                        UserBlackManager.getInstance().setBlackList(list)
                    }
                }
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                // Posts null on failure so the list screen can end its loading state.
                blackListLiveData.postValue(null)

            }
        })
    }

    /**
     * On success the user is also taken out of UserBlackManager's local list, so local blacklist
     * checks agree with the server.
     */
    fun deleteBlack(userId: String) {

        loadState.postValue(1)

        model.deleteBlack(userId, object : RequestCallback<String>() {
            override fun onSuccess(bean: String?) {
                deleteBlackLiveData.postValue(true)
                UserBlackManager.getInstance().removeUserByMyBlack(userId)
                loadState.postValue(2)

            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                deleteBlackLiveData.postValue(false)
                loadState.postValue(2)

            }
        })
    }

    /**
     * Posts null on failure as well as on an empty response.
     */
    fun getJoinRoomList(pageNum: Int, userId: String) {
        model.getJoinRoomList(pageNum, userId, object : RequestCallback<JoinRoomBean>() {
            override fun onSuccess(bean: JoinRoomBean?) {
                joinRoomData.postValue(bean)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                joinRoomData.postValue(null)
            }
        })

    }

    /**
     * version is passed to the request along with the page number, and the response's own
     * "version" is posted back to followVersionLiveData.
     */
    fun getFollowRoomList(pageNum: Int, version: Long) {

        model.getFollowRoomList(pageNum, version, object : RequestCallback<JsonObject>() {
            override fun onSuccess(bean: JsonObject?) {
                if (bean != null) {

                    val jsonElement: JsonElement


                    jsonElement = bean.get("version")
                    val version = jsonElement.getAsLong()

                    followVersionLiveData.postValue(version)

                    val jsonElement1 = bean.get("rooms")
                    // The TypeToken keeps the generic list type, so Gson builds FollowRoomBean
                    // items rather than untyped maps.
                    val type: Type =
                        object : TypeToken<MutableList<FollowRoomBean?>?>() {}.getType()

                    val followRoomBeans: List<FollowRoomBean>? = Gson().fromJson(jsonElement1, type)

                    followListLiveData.postValue(followRoomBeans as MutableList<FollowRoomBean>?)
                } else {
                    // A null response is reported the same way as a failure, as version 0.
                    followVersionLiveData.postValue(0L)
                }
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                followVersionLiveData.postValue(0L)

            }
        })
    }

    /**
     * Posts true only on success; failures are silent and post nothing.
     */
    fun addBuddy(friend_user_id: String?) {
        model.addBuddy(friend_user_id, object : RequestCallback<String>() {
            override fun onSuccess(bean: String?) {
                addBuddyLiveData.postValue(true)
            }

            override fun onError(e: ApiException?) {
            }
        })
    }

    /**
     * giftsId is a whole GiftItemBean: only its id goes to the server, and the full bean goes into
     * the RoomGiftMessage posted on success.
     */
    fun sendGiftMessage(
        friend_user_id: Long,
        name: String,
        giftsId: GiftItemBean,
        giftsNum: Int
    ) {
        loadState.postValue(1)

        model.sendGiftMessage(
            friend_user_id,
            giftsId.id,
            giftsNum,
            object : RequestCallback<SendGiftResultBean>() {
                override fun onSuccess(bean: SendGiftResultBean?) {
                    sendGiftMessageLiveData.postValue(bean)
                    // The RoomGiftMessage is built from the call's own arguments, not from the
                    // response.
                    sendGiftResultLiveData.postValue(
                        RoomGiftMessage.getMessage(
                            giftsNum,
                            friend_user_id,
                            name,
                            giftsId
                        )
                    )
                    // The sender's gold count in UserManager is set to the current value returned
                    // by the server.
                    UserManager.getInstance().setGoldNum(bean?.current ?: throw NullPointerException())
                    loadState.postValue(2)

                }

                override fun onError(e: ApiException?) {

                    // Code BALANCE_LESS is passed on to observers through sendGiftErrorLiveData
                    // instead of a toast, so the screen can react to it. Every other error shows
                    // the generic failure text.
                    if (e != null && e.code == Constant.Code.BALANCE_LESS) {
                        sendGiftErrorLiveData.postValue(e.code)
                    } else {
                        ToastUtils.showShort(
                            getApplication<Wiki>().resources.getString(R.string.request_failed)
                        )
                    }
                    loadState.postValue(2)

                }
            })
    }

    /**
     * Same flow as sendGiftMessage but through the package endpoint. Success posts the message
     * before the result bean and does not change the gold count in UserManager.
     */
    fun sendPackageGiftMessage(
        friend_user_id: Long,
        name: String,
        giftsId: GiftItemBean,
        giftsNum: Int
    ) {
        loadState.postValue(1)

        model.sendPackageGiftMessage(
            friend_user_id,
            giftsId.id,
            giftsNum,
            object : RequestCallback<SendGiftResultBean>() {
                override fun onSuccess(bean: SendGiftResultBean?) {
                    sendGiftResultLiveData.postValue(
                        RoomGiftMessage.getMessage(
                            giftsNum,
                            friend_user_id,
                            name,
                            giftsId
                        )
                    )
                    sendGiftMessageLiveData.postValue(bean)
                    loadState.postValue(2)

                }

                override fun onError(e: ApiException?) {
                    // PACKAGE_GIFT_NO has its own message for a missing package gift. BALANCE_LESS
                    // is routed as in sendGiftMessage.
                    if (e != null && e.code == Constant.Code.PACKAGE_GIFT_NO) {
                        ToastUtils.showShort(R.string.package_gift_no_have)
                    } else if (e != null && e.code == Constant.Code.BALANCE_LESS) {
                        sendGiftErrorLiveData.postValue(e.code)
                    } else ToastUtils.showShort(R.string.request_fail)
                    loadState.postValue(2)

                }
            })
    }


    /**
     * Calls the resource_list URL with "?upgrade=" appended and posts only its upgrade part. A
     * response without one shows the failure toast just as a request error does.
     */
    fun getVersionUpdate() {
        loadState.postValue(1)

        StaticRequest.getStaticResource(
            UrlManager.getUrl("resource_list") + "?upgrade=",
            object : RequestCallback<StaticResourceBean?>() {
                override fun onSuccess(bean: StaticResourceBean?) {
                    val upgrade = bean?.upgrade
                    if (upgrade != null) {

                        versionUpdateLiveData.postValue(upgrade)
                    } else {
                        ToastUtils.showShort(R.string.request_fail)
                    }
                    loadState.postValue(2)
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(R.string.request_fail)
                    loadState.postValue(2)
                }
            })
    }

    /**
     * urlKey selects both the endpoint and the single body field: "update_user_online_show" sends
     * onlineShow, "update_user_tracked" sends tracked and "user_update_disturb" sends disturb. Any
     * other key sends an empty map.
     */
    fun privacySetting(urlKey: String, isOpen: Boolean) {
        loadState.postValue(1)

        val map = ArrayMap<String, Boolean>()
        when (urlKey) {
            "update_user_online_show" -> map["onlineShow"] = isOpen
            "update_user_tracked" -> map["tracked"] = isOpen
            "user_update_disturb" -> map["disturb"] = isOpen
        }
        val urlString = UrlManager.getUrl(urlKey)
        model.privacySetting(urlString, map, object : RequestCallback<String>() {
            override fun onSuccess(bean: String?) {
                // After success the matching flag is also set on UserManager's cached user, so
                // local reads match the server without reloading the profile.
                when (urlKey) {
                    "update_user_online_show" -> UserManager.getInstance().userBean.setOnlineShow(isOpen)
                    "update_user_tracked" -> UserManager.getInstance().userBean.setTracked(isOpen)
                    "user_update_disturb" -> UserManager.getInstance().userBean.setDisturb(isOpen)
                }

                privacyLiveData.postValue(urlKey)
                loadState.postValue(2)

            }

            override fun onError(e: ApiException?) {
                // urlKey is posted on failure too, so observers of that key are notified however
                // the request ends.
                privacyLiveData.postValue(urlKey)
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)

            }
        })
    }

    /**
     * Posts only the charm part of the response. Errors post nothing.
     */
    fun getUserCharm(userId: String?) {
        model.getUserCharm(userId, object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(bean: UserProfileBean?) {
                userCharmLiveData.postValue(bean?.charm)
            }

            override fun onError(e: ApiException?) {
            }
        })
    }

    /**
     * ids goes to the server as given; the raw JsonObject is posted on success and null on
     * failure.
     */
    fun getRoomUserNumber(ids: String) {
        loadState.postValue(1)

        model.getRoomUserNumber(ids, object : RequestCallback<JsonObject>() {
            override fun onSuccess(bean: JsonObject?) {
                roomUserNumberLiveData.postValue(bean)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                roomUserNumberLiveData.postValue(null)
                loadState.postValue(2)
            }
        })
    }

    /**
     * On success the user is added to UserBlackManager and all chat messages with them are deleted
     * through RongCloudManager, which is given the id as a string.
     */
    fun addBlack(userId: Long) {
        loadState.postValue(1)

        FriendRequest.addBlack(userId, object : RequestCallback<String>() {
            override fun onSuccess(bean: String?) {
                loadState.postValue(2)
                ToastUtils.showShort(R.string.add_black_success)
                addBlackLiveData.postValue(true)
                UserBlackManager.getInstance().addUserToMyBlack(userId)
                RongCloudManager.getInstance().deleteAllMessage(""+userId.toString(), null)
            }

            override fun onError(e: ApiException) {
                ToastUtils.showShort(R.string.request_fail)

                loadState.postValue(2)
            }
        })
    }

    /**
     * Type codes 1 and 2 used with NORMAL in getGiftList.
     */
    private val NOTICE_GIFT = 1
    private val TOP_NOTICE_GIFT = 2


    /**
     * A response without giftWall is ignored, so giftsLiveData keeps its last value.
     */
    fun getUserProfileGiftWall(userId: String?) {
        model.getUserProfileGiftWall(userId, object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(bean: UserProfileBean?) {
                if (bean?.giftWall != null) {
                    bean?.let {
                        getGiftList(it)
                    }
                }
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(
                    getApplication<Wiki>().resources.getString(R.string.request_failed)
                )
            }
        })
    }

    /**
     * Posts only the count of new praises; errors are ignored.
     */
    fun loadNewPraise() {
        model.loadNewPraise(object : RequestCallback<UserProfileBean.PraiseBean.DataBean>() {
            override fun onSuccess(data: UserProfileBean.PraiseBean.DataBean?) {
                data?.let {
                    newPraiseNum.postValue(it.praiseCount)
                }
            }

            override fun onError(e: ApiException?) {
            }
        })
    }

    /**
     * Sends the praiseID stored by loadPraiseId.
     */
    fun praise(userId: String?) {
        model.praise(userId, praiseID, object : RequestCallback<SendGiftResultBean>() {
            override fun onSuccess(data: SendGiftResultBean?) {
                data?.let {
                    praiseNum.postValue(it.praiseCount)
                }
            }

            override fun onError(e: ApiException?) {
                val code = e?.code

                // BALANCE_LESS goes to sendGiftErrorLiveData as in sendGiftMessage. Code 120029
                // shows the praise_max_error string, and any other code shows the generic failure
                // text.
                if (code != null && code == Constant.Code.BALANCE_LESS) {
                    sendGiftErrorLiveData.postValue(e?.code)
                } else if (code != null && code == 120029) {
                    ToastUtils.showShort(getApplication<Wiki>().resources.getString(R.string.praise_max_error))
                } else {

                    ToastUtils.showShort(
                        getApplication<Wiki>().resources.getString(R.string.request_failed)
                    )
                }

                // loadState is set to 2 only on this error path.
                loadState.postValue(2)

            }
        })
    }

    /**
     * Asks for pages of 20. A null list on success posts nothing, and a failure posts an empty
     * list.
     */
    fun loadPraiseHistory(page: Int) {
        model.loadPraiseHistory(
            page,
            20,
            object : RequestCallback<BaseListBean<PraiseHistoryBean>>() {
                override fun onSuccess(bean: BaseListBean<PraiseHistoryBean>?) {
                    bean?.let {
                        it.list?.let {
                            praiseHistoryLiveData.postValue(it)
                        }
                    }
                }

                override fun onError(e: ApiException?) {
                    praiseHistoryLiveData.postValue(arrayListOf())
                }
            })
    }


    /**
     * Uploads the file through model.customRoomBg with an UploadCallback. Success with a non-null
     * bean shows a toast and posts the same file back.
     */
    fun setBackground(file: File) {
        model.customRoomBg(file, object : UploadCallback<SendGiftResultBean>() {
            override fun onSuccess(bean: SendGiftResultBean?) {
                bean?.let {
                    ToastUtils.showShort(R.string.set_profile_success_tip)
                    setBackGroundLiveData.postValue(file)

                }
            }

            override fun onError(e: ApiException?) {
                setBackGroundLiveData.postValue(null)
                // Shares sendGiftErrorLiveData with the gift calls and posts null when the
                // exception is null.
                sendGiftErrorLiveData.postValue(e?.code)
            }
        })

    }

    var setBackGroundLiveData = MutableLiveData<File>()
    /**
     * Calls the HttpManager service directly: HttpRequestFunc turns the response into a
     * List<MedalDetailBean> and RequestCallback receives it. The medal id goes into the request as
     * a string.
     */
    fun getMedalDetail(
        userId: String?, id: Long
    ) {
        HttpManager.getInstance().getService()
            .getMedalDetail(
                UrlManager.getUrl("user_medal_progress"),
                id.toString(), userId
            )
            .map(HttpManager.HttpRequestFunc<List<MedalDetailBean>>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(object : RequestCallback<List<MedalDetailBean>>() {
                override fun onSuccess(bean: List<MedalDetailBean>?) {
                    bean?.let {
                        medalDetailData.postValue(it)
                    }

                }

                // Errors are ignored and nothing is posted.
                override fun onError(e: ApiException) {
                }
            })
    }

    /**
     * Asks meModel for the "currentMedal" part of the profile. A null response posts nothing,
     * while a failure posts null.
     */
    fun getCurrentMedalData(userId: Long) {
        meModel.request(userId, "currentMedal", object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(t: UserProfileBean?) {
                if (t == null) return
                var medal = t.medalCurrent
                currentMedal.postValue(medal)
            }

            override fun onError(e: ApiException?) {
                currentMedal.postValue(null)
            }

        })
    }

    /**
     * Sends the ban length in days and the target user id to the "forbid_state" URL. Success posts
     * the string "onSuccess", and failure only shows a toast.
     */
    fun adminBanUser(days: Int, userId: String?) {
        HttpManager.getInstance().getService()
            .adminBanUser(
                UrlManager.getUrl("forbid_state"),
                days, userId
            ).map(HttpManager.HttpRequestFunc<String>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(object : RequestCallback<String?>() {
                override fun onSuccess(bean: String?) {
                    adminBanUserLiveData.postValue("onSuccess")
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(R.string.request_fail)
                }
            })

    }

    val adminBanUserLiveData = MutableLiveData<String?>()


}
