/*
 * Fetches paged history for the user's balance and for gifts sent and received. All three methods
 * turn their nullable Int arguments into text, resolve an endpoint key through UrlManager, call
 * the shared HttpManager service, map with HttpRequestFunc, apply RxMainHelper schedulers and
 * subscribe the callback, without keeping any state.
 */
package com.belvolio.user.model

import com.lee.module_base.api.bean.user.RechargeDetailBean
import com.lee.module_base.api.bean.user.SendGiftsBean
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

class RechargeDetailModel : BaseModel() {

    /**
     * Each nullable argument goes through toString, so a null page is sent as the text "null".
     * Page 2 with pageSize 20 is sent as "2" and "20".
     */
    fun getBalanceHistory(detailsType: Int?, page: Int?, pageSize: Int?, callback: RequestCallback<RechargeDetailBean>) {
        val url = UrlManager.getUrl("balance_history")
        HttpManager.getInstance().service
            .getBalanceHistory(url, detailsType.toString(), page.toString(), pageSize.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }


    /**
     * 赠送礼物历史
     */
    fun getSendGiftHistory(no: Int?, size: Int?, callback: RequestCallback<SendGiftsBean>) {
        // The sent-gift and received-gift queries both deliver a SendGiftsBean. They differ only
        // in endpoint key and service method, with paging passed the same way.
        val url = UrlManager.getUrl("send_gift_history")
        HttpManager.getInstance().service
            .getSendGiftHistory(url, no.toString(), size.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     *接受礼物历史
     */
    fun getReceiveGiftHistory(no: Int?, size: Int?, callback: RequestCallback<SendGiftsBean>) {
        val url = UrlManager.getUrl("receive_gift_history")
        HttpManager.getInstance().service
            .getReceiveGiftHistory(url, no.toString(), size.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
