/*
 * Sends diamond-exchange requests for a given count. Each method resolves its endpoint key through
 * UrlManager, calls the shared HttpManager service with the count as text, maps the response
 * through HttpManager.HttpRequestFunc, applies RxMainHelper.applySchedulers and subscribes the
 * caller's callback.
 */
package com.belvolio.user.model

import com.lee.module_base.api.bean.user.BalanceExchangeBean
import com.lee.module_base.api.bean.user.ExchangeCountBean
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

class DiamondExchangeModel : BaseModel() {

    /**
     * The count travels as its decimal text, so 5 is sent as "5", and the callback receives a list
     * of BalanceExchangeBean.
     */
    fun balanceExchange(count: Int, callback: RequestCallback<List<BalanceExchangeBean>>) {
        val url = UrlManager.getUrl("balance_exchange")
        HttpManager.getInstance().service
            .balanceExchange(url, "$count")
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Uses the same chain as balanceExchange but with the exchange_count key, and delivers one
     * ExchangeCountBean.
     */
    fun exchangeCount(count: Int, callback: RequestCallback<ExchangeCountBean>) {
        val url = UrlManager.getUrl("exchange_count")
        HttpManager.getInstance().service
            .exchangeCount(url, "$count")
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

}
