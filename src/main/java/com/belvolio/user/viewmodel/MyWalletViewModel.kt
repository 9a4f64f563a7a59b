/*
 * Drives a wallet screen: it loads recharge products, places an order for one of them, verifies a
 * session, and then checks the order's payment state to refresh the balance. The orderId and uid
 * fields carry state between these steps. order stores orderId from the order reply, and
 * verifySession stores uid. aliCallBack queries only when both are non-empty, and it clears both
 * after a successful reply. loadState is set to 1 before the product and order requests and to 2
 * after them.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.user.model.MyWalletModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lee.module_base.api.bean.user.AliPayStateBean
import com.lee.module_base.api.bean.user.Level1Item
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.api.bean.user.RechargeProductsBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

class MyWalletViewModel(application: Application) : BaseViewModel(application) {

    private val model = MyWalletModel()
    val myWalletLiveData = MutableLiveData<MutableList<MultiItemEntity>>()
    val rechargeLiveData = MutableLiveData<RechargePlayBean>()
    val verifyResultLiveData = MutableLiveData<Boolean>()
    var orderId: String? = null
    var uid: String? = null

    /**
     * 获取充值列表
     */
    fun getRechargeProductsList(){
        loadState.postValue(1)
        model.getAllRechargeProductsList(object : RequestCallback<Map<String,List<RechargeProductsBean>>>(){
            override fun onSuccess(t: Map<String, List<RechargeProductsBean>>?) {
                handleData(t)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                loadState.postValue(2)
            }

        })
    }

    /**
     * 将列表转成多类型数据
     */
    fun handleData(data: Map<String,List<RechargeProductsBean>>?){
        val result = mutableListOf<MultiItemEntity>()
        // Only the list under the key "9" is used, and other keys are ignored. A null map or a
        // missing key gives an empty list, which is still posted, so the screen is cleared rather
        // than left stale.
        data?.get("9")?.forEach {
            result.add(Level1Item(it))
        }
        myWalletLiveData.postValue(result)
    }

    fun order(item: RechargeProductsBean){
        loadState.postValue(1)
        // This is the same channel value as RechargeChannelViewModel.RECHARGE_TYPE_MI. orderId
        // takes the reply's xiaoMiLocalOrderId, which aliCallBack needs later.
        model.recharge("7", item.platformId, object : RequestCallback<RechargePlayBean>(){
            override fun onSuccess(t: RechargePlayBean?) {
                orderId = t?.xiaoMiLocalOrderId
                rechargeLiveData.postValue(t)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                loadState.postValue(2)
                ToastUtils.showShort(R.string.request_fail)
            }

        })
    }

    fun aliCallBack(){
        if (!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(orderId)){
            model.miPayState(uid,orderId,object : RequestCallback<AliPayStateBean>(){
                override fun onSuccess(t: AliPayStateBean?) {
                    // The balance is written to UserManager only when the reply's current type is
                    // 2. The ids are cleared in either case, so a repeat call does nothing until a
                    // new order and session set them again.
                    if (t?.current?.type==2){
                        UserManager.getInstance().goldNum = t.current.balance
                    }
                    orderId = null
                    uid = null
                }

                override fun onError(e: ApiException?) {
                    // On error both ids are kept, so the check can run again. For code 70012 the
                    // balance is reloaded through UserManager.
                    if (e?.code == 70012){
                        UserManager.getInstance().loadBlance()
                    }
                }

            })
        }
    }

    fun verifySession(uid:String?,session:String?){
        this.uid = uid
        model.verifySession(uid,session,object : RequestCallback<String>(){
            override fun onSuccess(t: String?) {
                verifyResultLiveData.postValue(true)
            }

            override fun onError(e: ApiException?) {
                verifyResultLiveData.postValue(false)
            }

        })
    }

}
