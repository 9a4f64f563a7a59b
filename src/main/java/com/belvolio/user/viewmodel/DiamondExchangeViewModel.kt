/*
 * Runs two server requests for a diamond-exchange screen through DiamondExchangeModel, and each
 * request publishes its parsed result to its own LiveData. Both follow the same pattern: loadState
 * goes to 1 before the call and back to 2 whether the call succeeds or fails, so observers cannot
 * tell the outcome from loadState alone. On failure a short toast is shown and the result LiveData
 * is left unchanged, so any earlier value stays.
 */
package com.belvolio.user.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.user.model.DiamondExchangeModel
import com.lee.module_base.api.bean.user.BalanceExchangeBean
import com.lee.module_base.api.bean.user.ExchangeCountBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

class DiamondExchangeViewModel(application: Application) : BaseViewModel(application) {
    val balanceExchangeLiveData = MutableLiveData<List<BalanceExchangeBean>>()
    val exchangeCountLiveData = MutableLiveData<ExchangeCountBean>()
    private val model = DiamondExchangeModel()

    fun balanceExchange(ratio:Int){
        loadState.postValue(1)
        model.balanceExchange(ratio,object :RequestCallback<List<BalanceExchangeBean>>(){
            override fun onSuccess(t: List<BalanceExchangeBean>?) {
                // A null list from the server is posted as it is, so observers must handle null.
                balanceExchangeLiveData.postValue(t)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)
            }
        })
    }

    fun exchangeCount(exchangeNum:Int){
        loadState.postValue(1)
        model.exchangeCount(exchangeNum, object : RequestCallback<ExchangeCountBean>(){
            override fun onSuccess(t: ExchangeCountBean?) {
                exchangeCountLiveData.postValue(t)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)
            }

        })
    }
}
