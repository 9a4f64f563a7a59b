/*
 * Supplies gift panel data. Normal and special gift lists are copied from StaticResourceManager
 * into their own LiveData, and the user's owned gifts are built from a profile request. Each owned
 * entry is matched against the static gift data, and the matches are wrapped as PackageItemBean
 * with their counts. The two selection setters only relay the chosen bean to observers.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.PackageItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class GiftViewModel extends BaseViewModel {

    public MutableLiveData<List<GiftItemBean>> giftLiveData = new MutableLiveData<>();
    public MutableLiveData<List<GiftItemBean>> specialGiftLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PackageItemBean>> packageGiftLiveData = new MutableLiveData<>();
    public MutableLiveData<GiftItemBean> selectGiftIdLiveData = new MutableLiveData<>();
    public MutableLiveData<GiftItemBean> selectPackageGiftIdLiveData = new MutableLiveData<>();
    public MutableLiveData<GiftLeftoverBean> giftLeftoverMutableLiveData = new MutableLiveData<>();

    public GiftViewModel(Application application) {
        super(application);
    }

    /**
     * Copies into a fresh list, so a null source still posts an empty list rather than null.
     * isNormal picks both the source and the LiveData that receives the list.
     */
    public void loadData(boolean isNormal) {
        List<GiftItemBean> arrayList = new ArrayList<>();
        if (isNormal){
            final List<GiftItemBean> giftList = StaticResourceManager.getInstance().getNormalGiftPanelData();
            if (giftList != null) {
                arrayList.addAll(giftList);
            }
            giftLiveData.postValue(arrayList);
        }else {
            final List<GiftItemBean> specialGiftList = StaticResourceManager.getInstance().getSpecialGiftData();
            if (specialGiftList != null) {
                arrayList.addAll(specialGiftList);
            }
            specialGiftLiveData.postValue(arrayList);
        }
    }

    public void setSelectGiftId(GiftItemBean bean) {
        selectGiftIdLiveData.postValue(bean);
    }

    /**
     * Despite the name, it posts the whole bean to selectPackageGiftIdLiveData, mirroring
     * setSelectGiftId for package gifts.
     */
    public void setSelectPackageGiftIdLiveData(GiftItemBean bean) {
        selectPackageGiftIdLiveData.postValue(bean);
    }

    public void loadPackage() {
        // The profile request is limited to the "gift" section for the current user, whose id
        // comes from UserManager.
        List<String> type= new ArrayList<>();
        type.add("gift");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                final UserProfileBean.GiftBean gift = data.getGift();
                if (gift != null) {
                    final List<UserProfileBean.GiftBean.DataBeanXX> dataBeans = gift.getData();
                    List<PackageItemBean> packageGiftList = new ArrayList<>();
                    if (dataBeans!=null){
                        for (UserProfileBean.GiftBean.DataBeanXX dataBean : dataBeans) {
                            // Owned entries are looked up by getSpecial(); an entry with no static
                            // gift data is dropped from the list.
                            final GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(dataBean.getSpecial());
                            if (goodsDataById != null) {
                                PackageItemBean packageItemBean = new PackageItemBean();
                                packageItemBean.giftItemBean = goodsDataById;
                                packageItemBean.haveNum = dataBean.getNumber();
                                packageGiftList.add(packageItemBean);
                            }
                        }
                    }
                    // Posted only when the profile has a gift section; a null data list posts an
                    // empty list, and a request error posts nothing.
                    packageGiftLiveData.postValue(packageGiftList);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, UserManager.getInstance().getUserId(),type);
    }

}
