/*
 * Feeds FamilyFragment with family data: pages of the family list, the online members of one
 * family, and the locally stored history. Network results come back through RequestCallback and go
 * to refresh, addData, refreshOnline or error, depending on page and outcome. History is read from
 * FamilyHistoryDbHelper under RxMainHelper's schedulers and handed to setHistory.
 */
package com.belvolio.home.presenter;

import com.belvolio.home.contract.FamilyContract;
import com.belvolio.home.fragment.FamilyFragment;
import com.belvolio.home.model.FamilyModel;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.base.db.FamilyHistoryDbHelper;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;

import java.util.List;

public class FamilyPresenter extends AbstractPresenter<FamilyModel, FamilyFragment> implements FamilyContract.Presenter {


    /**
     * Recent and own-family loads do nothing in this presenter.
     */
    @Override
    public void loadRecent() {

    }

    @Override
    public void loadMyFamily() {

    }

    @Override
    public void loadAll(final int page) {
        model.loadFamilyList(page, new RequestCallback<BaseListBean<FamilyBean>>() {
            @Override
            public void onSuccess(BaseListBean<FamilyBean> bean) {
                // A null body or null list is reported exactly like a failed request, with the
                // same code 1.
                if (bean == null || bean.getList() == null){
                    eachView(fragment -> fragment.error(1));
                }else {
                    // Page 1 replaces the fragment's list, and later pages append to it. For
                    // example, loadAll(1) calls refresh and loadAll(2) calls addData.
                    if (page == 1){
                        eachView(fragment -> fragment.refresh(bean.getList()));
                    }else{
                        eachView(fragment -> fragment.addData(bean.getList()));
                    }
                }

            }

            @Override
            public void onError(ApiException e) {
                eachView(fragment -> fragment.error(1));

            }
        });
    }

    public void loadOnlineUser(int id, int page){
        FamilyRequest.familyOnlineUserList(id, page, new RequestCallback<FamilyOnlineUserBean>() {
            @Override
            public void onSuccess(FamilyOnlineUserBean familyOnlineUserBean) {
                LogUtils.iTag("mydata","familyOnlineUserBean:"+familyOnlineUserBean);
                eachView(fragment -> fragment.refreshOnline(familyOnlineUserBean));
            }

            @Override
            public void onError(ApiException e) {
                // On failure the fragment receives null, so refreshOnline must cope with a missing
                // bean.
                eachView(fragment -> fragment.refreshOnline(null));
            }
        });
    }


    public void loadHistory(){
        // The emitter sends one list and never completes, so the subscriber only reacts to onNext.
        Observable.create(emitter -> emitter.onNext(FamilyHistoryDbHelper.loadAll()))
                .compose(RxMainHelper.applySchedulers())
                .subscribe(list -> {
                    eachView(fragment -> fragment.setHistory((List) list));
                });
    }

}
