/*
 * Contract for the discover header. Each of the presenter's three loads pairs with a model load
 * for countries, tags or the ranking, and each result goes to the matching view setter.
 */
package com.belvolio.home.contract;

import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.request.callback.RequestCallback;

import java.util.List;

public interface DiscoverHeadContract {

    interface View extends BaseView {
        void setCountry(List<CountryItemBean> list);
        void setTag(List<TagItemBean> list);
        void setRanking(AppRankBean bean);
    }

    interface Model {
        /**
         * Model loads return nothing and report their outcome through the RequestCallback passed
         * in.
         */
        void loadCountry(RequestCallback<List<CountryItemBean> > applyCallback);

        void loadTag(RequestCallback<List<TagItemBean>> applyCallback);

        void loadRanking(RequestCallback<AppRankBean> applyCallback);
    }

    interface Presenter {
        void loadCountry();
        void loadTag();
        void loadRanking();
    }
}
