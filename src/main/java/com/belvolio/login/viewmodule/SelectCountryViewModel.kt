/*
 * Supplies the mobile-login country list through a LiveData. loadData first takes the list already
 * held by StaticResourceManager. Only when that list is null or empty does it ask
 * StaticResourceModel for the mobileLoginCountry static resource and post that resource's info
 * list. Posts always go to whatever instance the field holds at that moment, so swapping it
 * through setMobileLiveData leaves earlier observers on the old instance.
 */
package com.belvolio.login.viewmodule

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.belvolio.common.manager.StaticResourceManager
import com.belvolio.common.model.StaticResourceModel
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean
import com.lee.module_base.api.bean.staticbean.StaticResourceBean
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException

class SelectCountryViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A var so setMobileLiveData can replace it; the callback reads the field when it posts, not
     * when the request starts.
     */
    private var mobileLiveData = MutableLiveData<List<MobileCountryItemBean>>()

    fun getMobileLiveData(): MutableLiveData<List<MobileCountryItemBean>> {
        return mobileLiveData
    }

    fun setMobileLiveData(mobileLiveData: MutableLiveData<List<MobileCountryItemBean>>) {
        this.mobileLiveData = mobileLiveData
    }

    fun loadData() {
        val mobileCountryData = StaticResourceManager.getInstance().mobileCountryData
        // An empty cached list counts as missing and falls through to the network request.
        if (mobileCountryData != null && mobileCountryData.isNotEmpty()) {
            mobileLiveData.postValue(mobileCountryData)
        } else {
            StaticResourceModel().getStaticResource(Constant.StaticResourceType.mobileLoginCountry,
                    object : RequestCallback<StaticResourceBean>() {
                        // Nothing is posted when the response, its mobileLoginCountry or its info
                        // is null, so observers just get no update.
                        override fun onSuccess(t: StaticResourceBean?) {
                            if (t?.mobileLoginCountry!=null) {
                                t.mobileLoginCountry.info?.let {
                                    mobileLiveData.postValue(it)
                                }
                            }
                        }

                        // Errors are ignored: the LiveData keeps any value it already had.
                        override fun onError(e: ApiException?) {

                        }

                    })
        }
    }
}
