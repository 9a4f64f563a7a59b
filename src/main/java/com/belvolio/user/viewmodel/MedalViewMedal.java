/*
 * Loads and changes the user's medals through HttpManager, with each response mapped by
 * HttpRequestFunc and delivered on RxMainHelper's schedulers. request asks the user_profile
 * endpoint for either the current medals or the medal warehouse, and posts the matching MedalBeans
 * to its LiveData. getMedalDetail fetches progress entries for one medal of the logged-in user.
 * wear and takeOff call the same user_medal_dress endpoint with a true or false flag and post true
 * to takeOffOrWear on success. Errors are ignored throughout, so each LiveData keeps its last
 * value.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.common.manager.DressUpManager;
import com.belvolio.user.model.MedalModel;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.user.MedalDetailBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class MedalViewMedal extends BaseViewModel {
    /**
     * Type keys for request: they choose the query parameter sent and which LiveData receives the
     * result.
     */
    public static final String CURRENT = "currentMedal";

    public static final String WARE_HOUSE = "medalWarehouse";

    public MutableLiveData<UserProfileBean.MedalBeans> currentMedal = new MutableLiveData<>();
    public MutableLiveData<UserProfileBean.MedalBeans> medalWareHouse = new MutableLiveData<>();
    public MutableLiveData<List<MedalDetailBean>> medalDetail = new MutableLiveData<>();
    /**
     * Set to true after a wear or takeOff succeeds; nothing here posts false.
     */
    public MutableLiveData<Boolean> takeOffOrWear = new MutableLiveData<>();
    MedalModel model = new MedalModel();

    public MedalViewMedal(Application application) {
        super(application);
    }

    public void testData() {
        List<MedalItemBean> list = DressUpManager.getMedalList();
        if (list == null) {
            return;
        }
        for(MedalItemBean item:list){
        }
    }


    public void currentMedal() {
        request(0, CURRENT);
    }

    public void wareHouse() {
        request(0, WARE_HOUSE);
    }


    /**
     * Sends userId as a string and adds a key with an empty value naming the section wanted,
     * medalCurrent or medalWareHouse. Any other type sends only userId, and onSuccess then posts
     * nothing. A null response, or a null section in it, is skipped.
     */
    public void request(long userId, final String type) {
        String url = UrlManager.getUrl("user_profile");
        ArrayMap<String, String> params = new ArrayMap<>(1);
        params.put("userId", String.valueOf(userId));
        if (TextUtils.equals(CURRENT, type)) {
            params.put("medalCurrent", "");
        } else if (TextUtils.equals(WARE_HOUSE, type)) {
            params.put("medalWareHouse", "");
        }
        HttpManager.getInstance().getService()
                .getUserProfile(url, params)
                .map(new HttpManager.HttpRequestFunc<UserProfileBean>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<UserProfileBean>() {
                    @Override
                    public void onSuccess(UserProfileBean data) {
                        if (data == null) {
                            return;
                        }
                        if (TextUtils.equals(CURRENT, type)) {
                            if (data.medalCurrent != null) {
                                currentMedal.postValue(data.medalCurrent);
                            }
                        } else if (TextUtils.equals(WARE_HOUSE, type)) {
                            if (data.medalWarehouse != null) {
                                medalWareHouse.postValue(data.medalWarehouse);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Fires two independent requests; their responses may arrive in either order, each updating
     * its own LiveData.
     */
    public void requestAll(long userId) {
        request(userId, CURRENT);
        request(userId, WARE_HOUSE);
    }

    /**
     * Sends the medal id and the logged-in user's id as strings; a null list is not posted.
     */
    public void getMedalDetail(long medalId) {
        String url = UrlManager.getUrl("user_medal_progress");
        HttpManager.getInstance().getService().getMedalDetail(url, String.valueOf(medalId), String.valueOf(UserManager.getInstance().getUserId()))
                .map(new HttpManager.HttpRequestFunc<List<MedalDetailBean>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<MedalDetailBean>>() {
                    @Override
                    public void onSuccess(List<MedalDetailBean> data) {
                        if (data != null) {
                            medalDetail.postValue(data);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * The false flag asks the user_medal_dress endpoint to take the medal off.
     */
    public void takeOff(long medalId) {
        String url = UrlManager.getUrl("user_medal_dress");
        HttpManager.getInstance().getService().takeOffOrWear(url, String.valueOf(medalId), false)
                .map(new HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        takeOffOrWear.postValue(true);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Same endpoint as takeOff; the true flag asks it to wear the medal.
     */
    public void wear(long medalId) {
        String url = UrlManager.getUrl("user_medal_dress");
        HttpManager.getInstance().getService()
                .takeOffOrWear(url, String.valueOf(medalId), true)
                .map(new HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        takeOffOrWear.postValue(true);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


}
