/*
 * Handles two room-background tasks: uploading a custom background image through RoomBgModel, and
 * supplying the background price. Upload progress goes to the inherited loadState (1 while
 * uploading, 2 on success, 3 on failure), with a result code in codeResult. The price comes from
 * values stored in SPUtils when they exist. Otherwise a static resource request fetches it, and
 * the answer is cached back into SPUtils before it is posted to priseLiveData.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.room.model.RoomBgModel;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.PricesBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import java.io.File;

public class CustomRoomBgViewModel extends BaseViewModel {

    /**
     * Receives 0 after a successful upload, or the ApiException code after a failed one.
     */
    public MutableLiveData<Integer> codeResult = new MutableLiveData<>();
    /**
     * Carries the gold price and validity days of a background, whether they were read from
     * storage or from the server.
     */
    public MutableLiveData<PricesBean.InfoBean.BACKGROUNDBean> priseLiveData = new MutableLiveData<>();

    private final RoomBgModel roomBgModel;

    public CustomRoomBgViewModel(Application application) {
        super(application);
        roomBgModel = new RoomBgModel();
    }

    public void customBg(File file){
        loadState.postValue(1);
        roomBgModel.customRoomBg(file, new UploadCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean sendGiftResultBean) {
                // Only a non-null result is handled as success; a null result posts nothing to
                // either LiveData.
                if (sendGiftResultBean!=null){
                    ToastUtils.showShort(R.string.room_theme_upload_success);
                    loadState.postValue(2);
                    codeResult.postValue(0);
                }
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(3);
                // The code comes straight from the exception, so observers can tell a failure
                // apart from the 0 posted on success.
                codeResult.postValue(e.getCode());
            }
        });
    }

    public void loadPrice() {
        final int priceNormal = SPUtils.getInstance().getInt("BG_PRICE");
        final int priceValidity = SPUtils.getInstance().getInt("BG_DAYS");
        // A stored price of 0 counts as not cached. For example, BG_PRICE 300 and BG_DAYS 7 give a
        // new bean with gold price 300 and validity 7, posted without any request.
        if (priceNormal != 0) {
            PricesBean.InfoBean.BACKGROUNDBean data = new PricesBean.InfoBean.BACKGROUNDBean();
            data.setGoldPrice(priceNormal);
            data.setValidityDay(priceValidity);
            priseLiveData.postValue(data);
        }else {
            roomBgModel.loadPrice(new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean data) {
                    final PricesBean prices = data.prices;
                    PricesBean.InfoBean info = null;
                    if (prices != null && prices.getInfo() != null) {
                        // Records the price data version under "static_price" before the
                        // individual prices are cached.
                        DataVersion.saveCache("static_price", prices.getVersion());
                        info = prices.getInfo();
                        final PricesBean.InfoBean.BACKGROUNDBean background = info.getBACKGROUND();
                        if (background != null) {
                            final int validityDay = background.getValidityDay();
                            final int goldPrice = background.getGoldPrice();
                            // Stored so the next call takes the cached branch instead of
                            // requesting again.
                            SPUtils.getInstance().put("BG_PRICE", goldPrice);
                            SPUtils.getInstance().put("BG_DAYS", validityDay);
                        }
                        // Profile prices arrive in the same response and are cached here too,
                        // although only the background price is posted.
                        final PricesBean.InfoBean.PROFILEBean profile = info.getPROFILE();
                        if (profile != null) {
                            final int validityDay = profile.getValidityDay();
                            final int goldPrice = profile.getGoldPrice();
                            SPUtils.getInstance().put("PROFILE_DAYS", validityDay);
                            SPUtils.getInstance().put("PROFILE_PRICE", goldPrice);
                        }
                    }
                    // Posts the server's background bean itself. A missing prices, info or
                    // background section posts nothing, and so does a request error.
                    if (prices!=null){
                        info = prices.getInfo();
                        if (info!=null){
                            PricesBean.InfoBean.BACKGROUNDBean background = info.getBACKGROUND();
                            if (background!=null){
                                priseLiveData.postValue(background);
                            }
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }
}
