/*
 * Places recharge orders through MyWalletModel for the WeChat or Alipay channel and later confirms
 * payment to update the balance. placeAnOrder stores the reply's localOrderId in orderId and
 * publishes the reply. aliCallBack uses that id to query the payment state and clears it after a
 * successful reply, so it does nothing unless an order has succeeded first.
 */
package com.belvolio.user.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.user.model.MyWalletModel
import com.lee.module_base.api.bean.user.AliPayStateBean
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.api.bean.user.RechargeProductsBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

class RechargeChannelViewModel(application: Application) : BaseViewModel(application) {

    val rechargeLiveData = MutableLiveData<RechargePlayBean>()
    private val model = MyWalletModel()
    companion object{
        // These channel codes are passed as the first argument of MyWalletModel.recharge.
        const val RECHARGE_TYPE_WX = "5"
        const val RECHARGE_TYPE_ALI = "4"
        const val RECHARGE_TYPE_MI = "7"
    }
    var orderId:Long? = null

    private fun placeAnOrder(type:String,item: RechargeProductsBean){
        // loadState goes to 1 here and back to 2 on both outcomes. A failure also shows a toast
        // and leaves orderId and rechargeLiveData unchanged.
        loadState.postValue(1)
        model.recharge(type,
            item.platformId, object : RequestCallback<RechargePlayBean>(){
                override fun onSuccess(t: RechargePlayBean?) {
                    orderId = t?.localOrderId
                    rechargeLiveData.postValue(t)
                    loadState.postValue(2)
                }

                override fun onError(e: ApiException?) {
                    loadState.postValue(2)
                    ToastUtils.showShort(R.string.request_fail)
                }

            })
    }

    fun wechatPay(item: RechargeProductsBean){
       placeAnOrder(RECHARGE_TYPE_WX,item)
    }

    fun alipay(item: RechargeProductsBean){
        placeAnOrder(RECHARGE_TYPE_ALI,item)
    }
    fun aliCallBack(){
        // Uses the id captured when the query starts, sent as a string. Inside the callback the
        // qualified name is needed so that the field is cleared, not the local.
        orderId?.let { orderId->
            model.aliPayState(orderId.toString(),object : RequestCallback<AliPayStateBean>(){
                override fun onSuccess(t: AliPayStateBean?) {
                    if (t?.current?.type==2){
                        UserManager.getInstance().goldNum = t.current.balance
                    }
                    this@RechargeChannelViewModel.orderId = null

                }

                override fun onError(e: ApiException?) {
                    if (e?.code == 70012){
                        UserManager.getInstance().loadBlance()
                    }
                }

            })
        }
    }
}
