/*
 * Holds the car list for one user's car wall and lets the user change a car's display status,
 * reporting both through LiveData. loadData fetches the profile's carWall section and posts its
 * distinct cars to carWallLiveData. showCar sends a status change and, on success, posts the car
 * id to selectGoodId so the screen can mark it. Both create a fresh UserProfileModel per call.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.user.model.UserProfileModel;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CarCenterViewModel extends BaseViewModel {
    /**
     * Filled with postValue from request callbacks, so observers receive it on the main thread,
     * and only the latest of several quick posts may be delivered.
     */
    public MutableLiveData<List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean>> carWallLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> selectGoodId = new MutableLiveData<>();

    public CarCenterViewModel(Application application) {
        super(application);
    }

    public void loadData(String uid) {
        UserProfileModel model = new UserProfileModel();
        model.loadCar(uid, new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                UserProfileBean.DressPackWallBean carWall = data.carWall;
                // A missing carWall posts nothing, so observers keep the previous list; a carWall
                // without data posts an empty list.
                if (carWall != null) {
                    UserProfileBean.DressPackWallBean.DataBean carWallData = carWall.getData();
                    List<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> objects
                            = new ArrayList<>();
                    if (carWallData != null) {
                        for (UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean bean : carWallData.getSpecialBeans()) {
                            // Drops repeats by equals while keeping first-appearance order, so
                            // beans A, B, A become A, B; contains makes this quadratic in the list
                            // length.
                            if (!objects.contains(bean)) {
                                objects.add(bean);
                            }
                        }
                    }
                    carWallLiveData.postValue(objects);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 点亮车
     * @param carId
     */
    public void showCar(int carId,int status,int type){
        UserProfileModel model = new UserProfileModel();
        model.showCar(carId,status,type, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort(R.string.success);
                // The car id is posted only after the server accepts the change, so a failed call
                // leaves the previous selection in place.
                selectGoodId.postValue(carId);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.request_fail);
            }
        });
    }

}
