/*
 * Fetches three paged histories through RechargeDetailModel: balance details, sent gifts and
 * received gifts, each into its own LiveData. The nullable paging and type arguments are passed
 * through unchanged. None of these requests touch loadState. Instead, a failure posts null to the
 * matching LiveData and shows a toast, so observers must treat null as the end of a failed load.
 */
package com.belvolio.user.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.user.model.RechargeDetailModel
import com.lee.module_base.api.bean.user.RechargeDetailBean
import com.lee.module_base.api.bean.user.SendGiftsBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

class RechargeDetailViewModel(application: Application) : BaseViewModel(application) {

    private val model = RechargeDetailModel()
    val rechargeDetailLiveData = MutableLiveData<RechargeDetailBean>()
    val sendGiftHistoryLiveData = MutableLiveData<SendGiftsBean>()
    val receiveGiftHistoryLiveData = MutableLiveData<SendGiftsBean>()

    fun getBalanceHistory(detailsType:Int?,no:Int?,size:Int?){

        model.getBalanceHistory(detailsType, no, size, object : RequestCallback<RechargeDetailBean>(){
            override fun onSuccess(t: RechargeDetailBean?) {
                rechargeDetailLiveData.postValue(t)
            }

            override fun onError(e: ApiException?) {
                // Posting null on error lets the observer react to the failed page, whereas the
                // other view models leave the value alone. A null success body also arrives as
                // null, and the two cases cannot be told apart.
                rechargeDetailLiveData.postValue(null)
                ToastUtils.showShort(R.string.request_fail)
            }

        })
    }

    fun getSendGiftHistory(no: Int?,size: Int?){
        model.getSendGiftHistory(no, size, object :RequestCallback<SendGiftsBean>(){
            override fun onSuccess(t: SendGiftsBean?) {
                sendGiftHistoryLiveData.postValue(t)
            }

            override fun onError(e: ApiException?) {
                sendGiftHistoryLiveData.postValue(null)
                ToastUtils.showShort(R.string.request_fail)
            }

        })
    }

    fun getReceiveGiftHistory(no: Int?,size: Int?){
        model.getReceiveGiftHistory(no, size, object :RequestCallback<SendGiftsBean>(){
            override fun onSuccess(t: SendGiftsBean?) {
                receiveGiftHistoryLiveData.postValue(t)
            }

            override fun onError(e: ApiException?) {
                receiveGiftHistoryLiveData.postValue(null)
                ToastUtils.showShort(R.string.request_fail)
            }

        })
    }
}
