/*
 * Submits a report with form fields and attached files through ReportModel and publishes the
 * server's reply string. It also builds the list of report reasons from a string-array resource.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.Wiki
import com.belvolio.user.model.ReportModel
import com.lee.module_base.api.bean.user.ReportTypeBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

import java.io.File
import java.util.ArrayList

class ReportViewModel(application: Application) : BaseViewModel(application) {

    val reportLiveData = MutableLiveData<String>()
    private val model = ReportModel()

    fun report(params:ArrayMap<String,String?>,files:ArrayList<File>){
        // loadState is 1 during the upload and 2 after either outcome. Only success posts to
        // reportLiveData, and failure shows a toast instead.
        loadState.postValue(1)
        model.uploadReport(params,files,object :RequestCallback<String>(){
            override fun onSuccess(t: String?) {
                reportLiveData.postValue(t)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)
            }

        })
    }

    fun getReportTypeList():ArrayList<ReportTypeBean>{
        val result = ArrayList<ReportTypeBean>()
        // Each reason is paired with its position plus one and with false, so the first entry
        // carries 1 and the third carries 3. The list keeps the resource's order.
        getApplication<Wiki>().applicationContext.resources.getStringArray(R.array.report_types).forEachIndexed { index, s ->
            result.add(ReportTypeBean(s,index+1,false))
        }

        return result
    }
}
