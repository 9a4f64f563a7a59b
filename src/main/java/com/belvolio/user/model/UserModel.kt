/*
 * Wraps user-profile requests: reading the user's own info and profile, updating fields, replacing
 * the avatar, and adding or deleting album photos. Most methods resolve an endpoint key with
 * UrlManager, while updateUserInfo takes its URL from the caller. Each then calls the shared
 * HttpManager service, maps through HttpManager.HttpRequestFunc, applies RxMainHelper schedulers
 * and subscribes the given callback. Image uploads first compress the file with CompressHelper
 * using the Wiki context, then send it as a single multipart form part.
 */
package com.belvolio.user.model

import android.util.ArrayMap
import com.belvolio.Wiki
import com.lee.module_base.api.bean.user.PhotoBean
import com.lee.module_base.api.bean.user.UpdateAvatarBean
import com.lee.module_base.api.bean.user.UserInfoBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.manager.UserManager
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

class UserModel : BaseModel() {
    fun getUserInfo(callback: RequestCallback<UserInfoBean>) {
        // Resolves the self_info key but calls the service's getUserEditInfo method.
        val url = UrlManager.getUrl("self_info")
        HttpManager.getInstance().service
            .getUserEditInfo(url)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Unlike the other methods, this one receives the endpoint URL as a parameter, so the caller
     * decides which address gets the body map.
     */
    fun updateUserInfo(url: String, body: ArrayMap<String, String>, callback: RequestCallback<String>) {
        HttpManager.getInstance().service
                .updateUserInfo(url, body)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    fun updateUserAvatar(file: File, callback: RequestCallback<UpdateAvatarBean>) {
        // compressToFile returns a File, so compression runs on the calling thread before the
        // request is built. The part still carries the original file name.
        val fileCompressed = CompressHelper.getDefault(Wiki.context)
                .compressToFile(file)
        val body: RequestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), fileCompressed
        )
        // The avatar image is sent under the form field name headPic.
        val part = MultipartBody.Part.createFormData("headPic", file.name, body)
        val url = UrlManager.getUrl("user_update_head")
        HttpManager.getInstance().service
                .updateUserAvatar(url, part)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    fun uploadPhoto(file: File, callback: RequestCallback<PhotoBean>) {
        val fileCompressed = CompressHelper.getDefault(Wiki.context)
                .compressToFile(file)
        val body: RequestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), fileCompressed
        )
        // Album photos are sent under the field name alum, not the headPic name used for the
        // avatar.
        val part = MultipartBody.Part.createFormData("alum", file.name, body)
        val url = UrlManager.getUrl("add_user_album")
        HttpManager.getInstance().service
                .uploadPhoto(url, part)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    fun deletePhoto(photoId: String, callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("delete_user_album")
        HttpManager.getInstance().service
                .deletePhoto(url, photoId)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    /**
     * getUserPhotos and getUserData call the same user_profile endpoint. They differ only in where
     * userId comes from and in the extra empty-valued key: album here, user in getUserData.
     */
    fun getUserPhotos(callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val data: ArrayMap<String, String?> = ArrayMap(1)
        // The id is the signed-in user's id from UserManager, turned into text.
        data["userId"] = UserManager.getInstance().getUserId().toString()
        data["album"] = ""
        HttpManager.getInstance().service
                .getUserProfile(url, data)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
    }

    fun getUserData(uid: String, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val data: ArrayMap<String, String?> = ArrayMap(1)
        // The uid is sent exactly as given, so the profile of any user id can be requested.
        data["userId"] = uid
        data["user"] = ""
        HttpManager.getInstance().service
            .getUserProfile(url, data)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

}
