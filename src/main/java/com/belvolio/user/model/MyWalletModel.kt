/*
 * Issues wallet requests: recharge product lists, order creation, payment-state queries, session
 * verification and the Google Play purchase callback. Every method follows one chain: look up the
 * endpoint by key in UrlManager, call the matching method on HttpManager's shared service, map
 * through HttpManager.HttpRequestFunc, compose RxMainHelper.applySchedulers and subscribe the
 * supplied RequestCallback. The class keeps no fields, so no method depends on an earlier call,
 * and results reach callers only through their callbacks.
 */
package com.belvolio.user.model

import com.lee.module_base.api.bean.user.AliPayStateBean
import com.lee.module_base.api.bean.user.BalanceExchangeBean
import com.lee.module_base.api.bean.user.GooglePlayPurchaseBean
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.api.bean.user.RechargeProductsBean
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

class MyWalletModel: BaseModel() {

    /**
     * productType goes through Kotlin's nullable toString, so a null type is sent as the text
     * "null" rather than being left out, and 3 is sent as "3".
     */
    fun getRechargeProductsList(productType: Int?, callback: RequestCallback<MutableList<RechargeProductsBean>>) {
        val url = UrlManager.getUrl("recharge_products_list")
        HttpManager.getInstance().service
            .getRechargeProductsList(url, productType.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun getAllRechargeProductsList(
        callback: RequestCallback<Map<String, List<RechargeProductsBean>>>
    ) {
        val url = UrlManager.getUrl("recharge_products_all_list")
        // The product type is fixed to the text "9", so callers cannot choose it. The result
        // arrives as a map from string keys to product lists.
        HttpManager.getInstance().service
            .getAllRechargeProductsList(url, 9.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * This overload passes null as the type. The overload below sends a caller-supplied type to
     * the same recharge_order endpoint.
     */
    fun recharge(productId: String?, callback: RequestCallback<RechargePlayBean>) {
        val url = UrlManager.getUrl("recharge_order")
        HttpManager.getInstance().service
            .recharge(url, productId, null)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun recharge(
        type: String,
        productId: String?,
        callback: RequestCallback<RechargePlayBean>
    ) {
        val url = UrlManager.getUrl("recharge_order")
        HttpManager.getInstance().service
            .recharge(url, productId, type)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun aliPayState(orderId: String, callback: RequestCallback<AliPayStateBean>) {
        val url = UrlManager.getUrl("ali_pay_query")
        HttpManager.getInstance().service
            .aliPayState(url, orderId)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * The service call takes orderId before uid, which is the reverse of this method's parameter
     * order, so keep the two in step when editing either side.
     */
    fun miPayState(uid: String?, orderId: String?, callback: RequestCallback<AliPayStateBean>) {
        val url = UrlManager.getUrl("xm_pay_query_result")
        HttpManager.getInstance().service
            .miPayState(url, orderId, uid)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * The result reaches the callback as a plain String, with no bean wrapping it.
     */
    fun verifySession(uid: String?, session: String?, callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("xm_verify_user_session")
        HttpManager.getInstance().service
            .verifySession(url, uid, session)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 谷歌支付回调
     */
    fun rechargeCallback(
        googlePlayPurchaseBean: GooglePlayPurchaseBean,
        callback: RequestCallback<BalanceExchangeBean>
    ) {
        // Only orderId, purchaseData and signature are read from the purchase bean, and they are
        // passed in that order after the URL.
        val url = UrlManager.getUrl("recharge_callback")
        HttpManager.getInstance().service
            .rechargeCallback(
                url,
                googlePlayPurchaseBean.orderId,
                googlePlayPurchaseBean.purchaseData,
                googlePlayPurchaseBean.signature
            )
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
