/*
 * Backs an account-cancellation screen with two independent flows: a countdown that publishes
 * values from 10 down to 0 through timeLiveData, and a cancel request whose outcome is published
 * as true or false through cancelAccountLiveData. The timer field is shared: the countdown cancels
 * it once it runs past zero, and finish cancels it earlier.
 */
package com.belvolio.user.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lee.module_base.api.request.UserRequest
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.RxTimer

class CancelAccountViewModel(application: Application) : BaseViewModel(application) {

    val timeLiveData = MutableLiveData<Long>()
    val cancelAccountLiveData = MutableLiveData<Boolean>()
    var timer : RxTimer? = null

    fun countDownTime(){
        timer = RxTimer()
        timer?.interval(0, 1000, object : RxTimer.RxAction {
            override fun action(time: Long) {
                // Turns the tick count into a remaining value. Tick 0 posts 10, tick 3 posts 7 and
                // tick 10 posts 0. Tick 11 gives -1 and falls through to the cancel.
                val currentTime = 10 - time
                if (currentTime >= 0) {
                    timeLiveData.postValue(currentTime)
                }else{
                    timer?.cancel()
                }
            }

        })
    }

    fun cancelAccount(){
        // loadState is set to 1 before the request. The callback replaces it with 2 on success or
        // 3 on error, together with the boolean result.
        loadState.postValue(1)
        UserRequest.cancelAccount(object :RequestCallback<String>(){
            override fun onSuccess(t: String?) {
                loadState.postValue(2)
                cancelAccountLiveData.postValue(true)
            }

            override fun onError(e: ApiException?) {
                loadState.postValue(3)
                cancelAccountLiveData.postValue(false)
            }
        })
    }

    fun finish(){
        timer?.cancel()
    }
}
