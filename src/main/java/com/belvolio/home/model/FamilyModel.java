/*
 * Thin model that forwards a page number to FamilyRequest to fetch one page of families, called by
 * FamilyPresenter.loadAll.
 */
package com.belvolio.home.model;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;

public class FamilyModel extends BaseModel {

    public void loadFamilyList(int page, RequestCallback<BaseListBean<FamilyBean>> callback){
        FamilyRequest.familyList(page,callback);
    }
}
