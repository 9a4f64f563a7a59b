/*
 * Manages room backgrounds: listing paid backgrounds for sale, buying one, listing the user's own
 * themes and applying a theme. The sale list comes from StaticResourceManager when it is cached,
 * otherwise from a static resource request. A successful purchase refreshes the owned-theme list.
 * Failed requests in buy, loadMeResource and use post their error code to errorLiveData, and
 * loadState marks the progress of loading and applying themes.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.common.model.StaticResourceModel;
import com.belvolio.room.model.RoomBgModel;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.BackGroundImageListBean;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.user.MeThemeBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomBackgroundViewModel extends BaseViewModel {

    /**
     * Holds backgrounds for sale; the fetch path keeps only those priced above 0.
     */
    public MutableLiveData<List<BackGroundItemBean>> backgroundLiveData = new MutableLiveData<>();
    /**
     * Receives 1 after a successful purchase, once the owned-theme reload has been started.
     */
    public MutableLiveData<Integer> jumpLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MeThemeBean>> meThemesLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();
    /**
     * Receives the theme that was just applied, the same object that was passed to use.
     */
    public MutableLiveData<MeThemeBean> useBgLiveData = new MutableLiveData<>();
    private final RoomBgModel roomBgModel;

    public RoomBackgroundViewModel(Application application) {
        super(application);
        roomBgModel = new RoomBgModel();
    }

    public void loadThemeData() {
        List<BackGroundItemBean> backgrounds = StaticResourceManager.getInstance().getBackGroundDataByMoney();
        // An empty cached list counts as missing and triggers the network fetch.
        if (backgrounds != null && !backgrounds.isEmpty()) {
            backgroundLiveData.postValue(backgrounds);
        } else {
            StaticResourceModel staticResourceModel = new StaticResourceModel();
            staticResourceModel.getStaticResource(Constant.StaticResourceType.backGroundImageModel, new RequestCallback<StaticResourceBean>() {

                @Override
                public void onSuccess(StaticResourceBean data) {
                    List<BackGroundItemBean> backGroundData = new ArrayList<>();

                    BackGroundImageListBean backGroundImageModel = data.backGroundImageModel;
                    // A missing model or info section still posts an empty list, so observers get
                    // an answer; a request error posts nothing.
                    if (backGroundImageModel == null) {
                        backgroundLiveData.postValue(backGroundData);
                        return;
                    }
                    List<BackGroundItemBean> itemInfo = backGroundImageModel.info;
                    if (itemInfo == null) {
                        backgroundLiveData.postValue(backGroundData);
                        return;
                    }
                    // only paid backgrounds are listed
                    for (BackGroundItemBean itemBean : itemInfo) {
                        if (itemBean != null && itemBean.getPrice() > 0) {
                            backGroundData.add(itemBean);
                        }
                    }

                    backgroundLiveData.postValue(backGroundData);
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * The null check guards the call, although the constructor always sets roomBgModel.
     */
    public void buy(BackGroundItemBean backGroundItemBean) {
        if (roomBgModel == null) {
            return;
        }
        roomBgModel.buyBg(backGroundItemBean, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean data) {
                // The purchase answer carries the new balance, which replaces the cached gold
                // amount in UserManager.
                UserManager.getInstance().setGoldNum(data.getCurrentBalance());
                ToastUtils.showShort(R.string.success);
                loadMeResource();
                jumpLiveData.postValue(1);
            }

            @Override
            public void onError(ApiException e) {
                errorLiveData.postValue(e.getCode());
            }
        });
    }

    // loadState: 1 = loading, 2 = finished
    public void loadMeResource() {
        // Loads page 1 with up to 50 owned themes. loadState becomes 2 on both outcomes, and this
        // method never posts 1 itself.
        roomBgModel.loadMeResource(1, 50, new RequestCallback<List<MeThemeBean>>() {
            @Override
            public void onSuccess(List<MeThemeBean> data) {
                loadState.postValue(2);
                meThemesLiveData.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
                errorLiveData.postValue(e.getCode());
            }
        });
    }

    public void use(MeThemeBean backGroundItemBean) {
        loadState.postValue(1);
        backGroundItemBean.getSource();
        backGroundItemBean.getResourceId();
        // an id of 0 marks a free background, otherwise it was bought
        if (backGroundItemBean.getId() == 0) {
            // A free background is applied by its resource id, while a bought one is applied by
            // its own id.
            roomBgModel.useBgByFree(backGroundItemBean.getResourceId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Both branches set loadState to 2 on success and on failure, ending the
                    // loading state started above.
                    loadState.postValue(2);
                    useBgLiveData.postValue(backGroundItemBean);
                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(2);
                    errorLiveData.postValue(e.getCode());
                }
            });
        } else {
            roomBgModel.useBgByMoney(backGroundItemBean.getId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    loadState.postValue(2);
                    useBgLiveData.postValue(backGroundItemBean);
                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(2);
                    errorLiveData.postValue(e.getCode());
                }
            });
        }

    }
}
