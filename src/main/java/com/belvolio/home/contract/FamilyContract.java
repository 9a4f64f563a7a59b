/*
 * Contract for family lists, with no model interface. The presenter loads all families from a
 * lastId, recent ones or the user's own.
 */
package com.belvolio.home.contract;

import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyHistoryBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface FamilyContract {

    /**
     * The view either replaces its list (refresh) or appends to it (addData), and also takes
     * online-user data and history.
     */
    interface View extends BaseView {

        void refresh(List<FamilyBean> list);

        void addData(List<FamilyBean> list);

        void refreshOnline(FamilyOnlineUserBean bean);

        void setHistory(List<FamilyHistoryBean> o);

        void setRecent();

        void setMyFamily();
    }

    interface Presenter {
        void loadAll(int lastId);

        void loadRecent();

        void loadMyFamily();

    }
}
