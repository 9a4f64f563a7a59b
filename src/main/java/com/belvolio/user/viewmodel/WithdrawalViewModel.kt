/*
 * Runs withdrawals: it submits a diamond amount, cancels a pending request, pages the history and
 * binds identity and bank details. submit builds its request straight on HttpManager's service,
 * and the other calls go through WithdrawalModel. The private fields name, idCard, account and
 * bankNum are shared state filled by the setters. Each setter re-evaluates btEnableLiveData, and
 * bindWithdrawalData validates the same fields before sending them. A successful submit or cancel
 * stores the returned balance in UserManager, and a successful submit then refreshes the newest
 * record through loadFirstWithdrawal.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.room.utils.IDCardUtils
import com.belvolio.user.model.WithdrawalModel
import com.lee.module_base.api.bean.room.SendGiftResultBean
import com.lee.module_base.api.bean.user.WithdrawalDataBean
import com.lee.module_base.api.bean.user.WithdrawalListBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.ToastUtils

class WithdrawalViewModel(application: Application) : BaseViewModel(application) {

    private val model = WithdrawalModel()

    /**
     * Carries 0 after a successful submit, otherwise the ApiException code.
     */
    var submitLiveData = MutableLiveData<Int>()

    /**
     * Receives the item after a cancel attempt, whether it succeeded or failed. Its handler is
     * changed only on success.
     */
    var cancelLiveData = MutableLiveData<WithdrawalListBean?>()

    var withdrawalListLiveData = MutableLiveData<List<WithdrawalListBean>?>()

    var withdrawalLiveData = MutableLiveData<WithdrawalListBean>()

    var bindDataLiveData = MutableLiveData<Boolean>()

    /**
     * True only when all four setter-filled fields are non-empty, as decided by checkNull.
     */
    var btEnableLiveData = MutableLiveData<Boolean>()

    /**
     * Filled only through the setters below and read by checkNull and bindWithdrawalData. A null
     * value counts as empty there.
     */
    private var name: String? = null
    private var idCard: String? = null
    private var account: String? = null
    private var bankNum: String? = null


    fun submit(diamond: Int) {
        loadState.postValue(1)
        val url = UrlManager.getUrl("apply_cash_out")
        // The response passes through HttpRequestFunc and applySchedulers before it reaches the
        // callback.
        HttpManager.getInstance().service.submitWithdrawal(url, diamond)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<SendGiftResultBean?>() {
                    override fun onSuccess(s: SendGiftResultBean?) {
                        // A null result skips the balance update, the refresh and the toast, and
                        // posts nothing to submitLiveData, but loadState still becomes 2.
                        if (s != null) {
                            UserManager.getInstance().setBalance(s)
                            submitLiveData.postValue(0)
                            loadFirstWithdrawal()
                            ToastUtils.showShort(R.string.success)
                        }
                        loadState.postValue(2)
                    }

                    override fun onError(e: ApiException) {
                        // The failure path posts 3 to loadState rather than 2, and it exposes the
                        // error code to observers.
                        submitLiveData.postValue(e.code)
                        loadState.postValue(3)
                        ToastUtils.showShort(R.string.request_fail)
                    }
                })
    }

    fun cancelSubmit(item: WithdrawalListBean?) {
        // Only items whose handler is 0 are sent. For example, an item already cancelled here has
        // handler 3, so a second tap returns without a request.
        if (item == null) return
        if (item.handler != 0) return
        loadState.postValue(1)
        model.cancelSubmit(item, object : RequestCallback<SendGiftResultBean?>() {
            override fun onSuccess(s: SendGiftResultBean?) {
                UserManager.getInstance().setBalance(s)
                loadState.postValue(2)
                // Changes the same object the caller holds, so a list that shows it reflects the
                // new state. It also blocks repeat cancels through the guard above.
                item.handler = 3
                cancelLiveData.postValue(item)
                ToastUtils.showShort(R.string.success)
            }

            override fun onError(e: ApiException) {
                loadState.postValue(3)
                ToastUtils.showShort(R.string.request_fail)
                // The unchanged item is posted on failure too, so the observer can redraw it.
                cancelLiveData.postValue(item)
            }
        })
    }

    fun loadWithdrawalListData(page: Int) {
        // Takes page as given. A null list or an error leaves withdrawalListLiveData untouched.
        model.loadWithdrawalListData(page, object : RequestCallback<List<WithdrawalListBean>>() {
            override fun onSuccess(s: List<WithdrawalListBean>?) {
                if (s != null) {
                    withdrawalListLiveData.postValue(s)
                }
            }

            override fun onError(e: ApiException) {

            }
        })
    }

    private fun loadFirstWithdrawal() {
        model.loadFirstWithdrawal(object : RequestCallback<List<WithdrawalListBean>>() {
            override fun onSuccess(t: List<WithdrawalListBean>?) {
                if (t != null) {
                    // The return inside forEach is a non-local return from onSuccess, so only the
                    // first element is posted. An empty list posts nothing.
                    t.forEach {
                        withdrawalLiveData.postValue(it)
                        return
                    }
                }
            }

            override fun onError(e: ApiException) {

            }
        })
    }

    fun bindWithdrawalData() {
        // Checks run in a fixed order and stop at the first failure with its own toast. The ID
        // card is checked for emptiness, validity, isAdult and isThan55 before bankNum and account
        // are checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(AppUtils.getString(R.string.real_name_is_not_empty))
            return
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShort(AppUtils.getString(R.string.real_idcard_is_not_empty))
            return
        }
        if (!IDCardUtils.IDCardValidate(idCard)) {
            ToastUtils.showShort(AppUtils.getString(R.string.real_idcard_is_not_validate))
            return
        }
        if (!IDCardUtils.isAdult(idCard)) {
            ToastUtils.showShort(AppUtils.getString(R.string.real_idcard_is_not_adult))
            return
        }
        if (!IDCardUtils.isThan55(idCard)) {
            ToastUtils.showShort(AppUtils.getString(R.string.real_idcard_is_than_55))
            return
        }
        if (TextUtils.isEmpty(bankNum)) {
            ToastUtils.showShort(AppUtils.getString(R.string.withdrawal_bank_num_is_not_empty))
            return
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(AppUtils.getString(R.string.real_account_is_not_empty))
            return
        }
        loadState.postValue(1)
        // The non-null assertions rely on the isEmpty checks above, which return when a field is
        // null.
        model.bindWithdrawalData(
                name!!,
                idCard!!,
                bankNum!!,
                account!!,
                object : RequestCallback<String>() {
                    override fun onError(e: ApiException) {
                        // Error code 70045 gets its own message, and any other code gets the
                        // generic failure toast.
                        if (e.code == 70045) {
                            ToastUtils.showShort(R.string.withdrawal_bind_data_error)
                        } else {
                            ToastUtils.showShort(R.string.request_fail)
                        }
                        loadState.postValue(3)
                        bindDataLiveData.postValue(false)
                    }

                    override fun onSuccess(t: String?) {
                        ToastUtils.showShort(R.string.success)
                        loadState.postValue(2)
                        bindDataLiveData.postValue(true)
                        // The fields are read when the callback runs, so a setter call made while
                        // the request is in flight changes what is stored. The two empty strings
                        // and the current userId fill the remaining constructor slots.
                        UserManager.getInstance().setWithdrawalDataBean(
                                WithdrawalDataBean(
                                        account,
                                        bankNum,
                                        idCard,
                                        "",
                                        "",
                                        UserManager.getInstance().userId,
                                        name
                                )
                        )
                    }
                })
    }

    /**
     * Each setter stores its value and then re-runs checkNull, so btEnableLiveData follows every
     * edit.
     */
    fun setName(name: String?) {
        this.name = name
        checkNull()
    }

    fun setAccount(account: String?) {
        this.account = account
        checkNull()
    }

    fun setIdCard(idCard: String?) {
        this.idCard = idCard
        checkNull()
    }

    fun setBankNum(bankNum: String?) {
        this.bankNum = bankNum
        checkNull()
    }

    /**
     * Example: name "A", idCard "" gives false at the second check. Once all four fields are
     * non-empty, the method posts true. This does not validate the ID card, which is left to
     * bindWithdrawalData.
     */
    private fun checkNull() {
        if (TextUtils.isEmpty(name)) {
            btEnableLiveData.postValue(false)
            return
        }
        if (TextUtils.isEmpty(idCard)) {
            btEnableLiveData.postValue(false)
            return
        }
        if (TextUtils.isEmpty(account)) {
            btEnableLiveData.postValue(false)
            return
        }
        if (TextUtils.isEmpty(bankNum)) {
            btEnableLiveData.postValue(false)
            return
        }
        btEnableLiveData.postValue(true)
    }

}
