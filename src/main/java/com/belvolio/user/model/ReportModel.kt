/*
 * Builds and sends a multipart report. Each text parameter becomes a form part, and each image is
 * compressed and attached as a file part. The parts then go to the report_user_room endpoint
 * through the shared HttpManager service, with the usual HttpRequestFunc mapping, RxMainHelper
 * scheduling and callback subscription.
 */
package com.belvolio.user.model

import android.util.ArrayMap
import com.belvolio.Wiki
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.nanchen.compresshelper.CompressHelper
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ReportModel : BaseModel() {

    fun uploadReport(
        params: ArrayMap<String, String?>,
        files: ArrayList<File>,
        callback: RequestCallback<String>
    ) {
        val url = UrlManager.getUrl("report_user_room")
        // Makes one form-data part per map entry, in the map's key iteration order, named by the
        // key.
        val bodyList: MutableList<MultipartBody.Part> = ArrayList()
        for (key in params.keys) {
            val request = MultipartBody.Part.createFormData(
                key,
                params[key]
            )
            bodyList.add(request)
        }

        val filesBody: MutableList<MultipartBody.Part> = ArrayList()
        // Every image is compressed through CompressHelper before upload, so the bytes sent come
        // from the compressed copy while the part keeps the original file's name. All images share
        // the field name reportImages.
        for (file in files) {
            val part: MultipartBody.Part
            val body: RequestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                CompressHelper.getDefault(Wiki.context).compressToFile(file)
            )
            part = MultipartBody.Part.createFormData("reportImages", file.name, body)
            filesBody.add(part)
        }
        HttpManager.getInstance().service
            .run {
                // With no images, the two-argument reportUser overload is chosen, so an empty file
                // list sends only the text parts and no file part list.
                if (filesBody.size==0){
                    reportUser(url, bodyList)
                }else{
                    reportUser(url, bodyList, filesBody)
                }
            }
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

}
