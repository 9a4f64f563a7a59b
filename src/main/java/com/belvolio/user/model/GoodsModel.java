/*
 * Wraps the dress-up goods endpoints: listing goods, buying, wearing, toggling worn status,
 * sending to a friend, exchanging and asking a friend for an item. Every method runs the same
 * pipeline. It looks up a URL by key through UrlManager, calls the matching method on the shared
 * HttpManager service, and maps the response through HttpManager.HttpRequestFunc. It then applies
 * RxMainHelper's scheduler transformer and subscribes the caller's RequestCallback. The class
 * keeps no state and returns nothing, so results and errors reach the caller only through the
 * callback.
 */
package com.belvolio.user.model;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

import io.reactivex.Observable;

public class GoodsModel extends BaseModel {


    /**
     * Requests the full goods list from the dress_mall_list endpoint.
     */
    public void loadAllGoods(RequestCallback<List<GoodsBean>> callback) {
        String url = UrlManager.getUrl("dress_mall_list");
        // The map step converts the service response into the List<GoodsBean> type the callback is
        // declared for.
        Observable<List<GoodsBean>> observable = HttpManager.getInstance().getService().getAllGoods(url)
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
    /**
     * Same pipeline as loadAllGoods, but it targets dress_toal_list and passes type as an extra
     * argument to the two-argument getAllGoods overload.
     */
    public void loadGoodsByType(String type,RequestCallback<List<GoodsBean>> callback) {
        String url = UrlManager.getUrl("dress_toal_list");
        Observable<List<GoodsBean>> observable = HttpManager.getInstance().getService().getAllGoods(url,type)
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Buys the item with the given id through the service's byGoods method; the result type is the
     * same SendGiftResultBean used for gift sending.
     */
    public void buyDressUp(long id, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("buy_dress_mall");
        Observable<SendGiftResultBean> observable = HttpManager.getInstance().getService().byGoods(url, id)
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
    /**
     * Sends expire, goodsId, type and star from bean to wear_dress. bean must be non-null, because
     * all four getters run before the request is built.
     */
    public void firstDressUp(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean, RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> callback) {
        String url = UrlManager.getUrl("wear_dress");
        Observable<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> observable = HttpManager.getInstance().getService().firstDressUp(url,bean.getExpire(),bean.getGoodsId(),bean.getType(),bean.getStar())
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
    public void dressUp(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean, RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> callback) {
        String url = UrlManager.getUrl("update_dress_status");
        // The last argument is the opposite of the current status. Status 1 sends 0, and any other
        // value, such as 0 or 2, sends 1.
        Observable<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> observable = HttpManager.getInstance().getService().dressUp(url,bean.getStartTime(),bean.getEndTime(),bean.getGoodsId(),bean.getType(),bean.getStatus() ==1? 0 : 1)
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
    /**
     * Pendant overload of dressUp: it uses the same update_dress_status endpoint, the same
     * argument order and the same status flip.
     */
    public void dressUp(UserProfileBean.Pendant pendant, RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> callback) {
        String url = UrlManager.getUrl("update_dress_status");
        // The pendant's goods id is cast to int here, while the bean overload passes getGoodsId()
        // without a cast.
        Observable<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> observable = HttpManager.getInstance().getService().dressUp(url,pendant.getStartTime(),pendant.getEndTime(),(int)pendant.getGoodsId(),pendant.getType(),pendant.getStatus() ==1? 0 : 1)
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Sends goods goodsId to user userId, with the message text, through send_dress_mall.
     */
    public void sendFriendDressUp(long userId, long goodsId, String text, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("send_dress_mall");
        Observable<SendGiftResultBean> observable = HttpManager.getInstance().getService().sendFriendDressUp(url, userId,goodsId,text)
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Sends the same four bean fields as firstDressUp plus number. number is forwarded without any
     * range check here.
     */
    public void exchangeDressUP(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean,int number, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("exchange_dress");
        Observable<SendGiftResultBean> observable = HttpManager.getInstance().getService().exchangeDressUP(url, bean.getExpire(),bean.getGoodsId(),bean.getType(),bean.getStar(),number)
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Asks user userId for goods goodsId of the given type and quantity through ask_for_car; the
     * callback receives the mapped response as a String.
     */
    public void askFriendDressUp(long userId, long type, long goodsId,int number, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("ask_for_car");
        Observable<String> observable = HttpManager.getInstance().getService().askFriendDressUp(url, userId,type,goodsId,number)
                .map(new HttpManager.HttpRequestFunc<>());
        observable.compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
}
