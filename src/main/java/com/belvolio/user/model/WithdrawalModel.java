/*
 * Wraps the cash-out endpoints: paging through withdrawal history, fetching its first entry,
 * cancelling a request and saving payout account details. Each method resolves a URL key, calls
 * the shared HttpManager service and maps the response with HttpRequestFunc. It then applies
 * RxMainHelper's schedulers and subscribes the given callback.
 */
package com.belvolio.user.model;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.WithdrawalListBean;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

import io.reactivex.Observable;

public class WithdrawalModel extends BaseModel {

    /**
     * Loads one history page. page is forwarded unchanged and paired with a fixed 100, so callers
     * advance page themselves.
     */
    public void loadWithdrawalListData(int page, RequestCallback<List<WithdrawalListBean>> callback) {
        String url = UrlManager.getUrl("list_cash_out_history");
        Observable<List<WithdrawalListBean>> observable = HttpManager.getInstance().getService().loadWithdrawalListData(url, page, 100).map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }
    /**
     * Uses the same history endpoint with both arguments set to 1 instead of page and 100.
     */
    public void loadFirstWithdrawal(RequestCallback<List<WithdrawalListBean>> callback) {
        String url = UrlManager.getUrl("list_cash_out_history");
        Observable<List<WithdrawalListBean>> observable = HttpManager.getInstance().getService().loadWithdrawalListData(url, 1, 1).map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    public void cancelSubmit(WithdrawalListBean bean, RequestCallback<SendGiftResultBean> callback) {
        // A null bean, or a handler value other than 0, returns before any request is made, so the
        // callback is never called in those cases.
        if (bean == null) {
            return;
        }
        if (bean.getHandler() != 0) {
            return;
        }
        String url = UrlManager.getUrl("cancel_cash_out");
        Observable<SendGiftResultBean> observable = HttpManager.getInstance().getService().cancelWithdrawal(url, bean.getId()).map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }

    /**
     * Forwards the four payout fields exactly as given, with no checks here.
     */
    public void bindWithdrawalData(String paypal, String bankAccountName, String bankAccount, String bankName, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("add_cash_out_user_info");
        //noinspection ConstantConditions
        Observable<String> observable = HttpManager.getInstance().getService().bindWithdrawalData(url, paypal,bankAccountName,bankAccount,bankName).map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }
}
