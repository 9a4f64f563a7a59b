/*
 * Backs a user-edit screen. Every method but getUserPhotos posts 1 to loadState, calls UserModel
 * with a RequestCallback, and on return posts the result into its own LiveData and posts 2 to
 * loadState. Failures in those methods show the request_fail toast. getUserInfo also posts a
 * placeholder bean on error. getUserPhotos leaves loadState alone and ignores errors. Because
 * results go out through postValue, the callbacks can run on any thread and observers still get
 * the values.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.user.model.UserModel
import com.lee.module_base.api.bean.user.PhotoBean
import com.lee.module_base.api.bean.user.UpdateAvatarBean
import com.lee.module_base.api.bean.user.UserInfoBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.ToastUtils

import java.io.File

class UserEditViewModel(application: Application) : BaseViewModel(application) {

    private val model = UserModel()

    val userInfoLiveData = MutableLiveData<UserInfoBean>()

    val updateLiveData = MutableLiveData<String>()

    val avatarLiveData = MutableLiveData<UpdateAvatarBean>()

    val photoLiveData = MutableLiveData<PhotoBean>()

    val deletePhotoLiveData = MutableLiveData<String>()

    val photoListLiveData = MutableLiveData<UserProfileBean.AlbumBean>()

    /**
     * 获取用户详细信息
     */
    fun getUserInfo() {
        loadState.postValue(1)
        model.getUserInfo(object : RequestCallback<UserInfoBean>() {
            public override fun onSuccess(t: UserInfoBean?) {
                userInfoLiveData.postValue(t)
                loadState.postValue(2)
            }

            public override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                // On failure a placeholder UserInfoBean, built from empty strings, "0", false, 1
                // and -1 values, is posted so that observers of userInfoLiveData still receive a
                // value instead of nothing.
                userInfoLiveData.postValue(UserInfoBean("", "0", "", false, "", "", "", 1, "", -1, -1, "", -1, ""))
                loadState.postValue(2)
            }
        })
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(urlKey: String, bodyKey: String, bodyValue: String) {
        loadState.postValue(1)
        // The endpoint is looked up from urlKey. The same urlKey is what updateLiveData carries on
        // success, which tells the observer which field was saved.
        val url = UrlManager.getUrl(urlKey)
        // The body holds just one key/value pair, so each call updates a single field.
        val map = ArrayMap<String, String>()
        map[bodyKey] = bodyValue
        model.updateUserInfo(url, map, object : RequestCallback<String>() {
            public override fun onSuccess(t: String?) {
                // Posts urlKey, not the response string t, which is discarded.
                updateLiveData.postValue(urlKey)
                loadState.postValue(2)
            }

            public override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)
            }
        })
    }

    /**
     * 上传用户头像
     */
    fun updateAvatar(file: File) {
        loadState.postValue(1)
        model.updateUserAvatar(file, object : RequestCallback<UpdateAvatarBean>() {
            public override fun onSuccess(b: UpdateAvatarBean?) {
                // The response bean is posted as received, so a null from the callback reaches
                // observers as null.
                avatarLiveData.postValue(b)
                loadState.postValue(2)
            }

            public override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)
            }
        })
    }

    fun uploadPhoto(file: File) {
        loadState.postValue(1)
        model.uploadPhoto(file, object : RequestCallback<PhotoBean>() {
            override fun onSuccess(t: PhotoBean?) {
                photoLiveData.postValue(t)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                // e is nullable, so when e is null the logged text is the string "null".
                LogUtils.iTag("app_log", e?.message.toString())
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)
            }
        })
    }

    fun deletePhoto(id: String) {
        loadState.postValue(1)
        model.deletePhoto(id, object : RequestCallback<String>() {
            override fun onSuccess(t: String?) {
                // Posts the id that was passed in rather than the response, so the observer knows
                // which photo to drop.
                deletePhotoLiveData.postValue(id)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_fail)
                loadState.postValue(2)
            }
        })
    }

    fun getUserPhotos() {
        // This call never touches loadState and leaves its error callback empty, so a failure
        // leaves photoListLiveData unchanged.
        model.getUserPhotos(object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(t: UserProfileBean?) {
                // Only the album part of the profile is kept. When the whole profile is null, null
                // is posted.
                photoListLiveData.postValue(t?.album)
            }

            override fun onError(e: ApiException?) {
            }
        })
    }
}
