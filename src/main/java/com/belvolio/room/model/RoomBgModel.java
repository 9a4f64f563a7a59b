/*
 * Issues the network calls behind room background features: buying a background, listing the
 * user's owned backgrounds page by page, switching the active background for free or paid items,
 * uploading a custom image and fetching price resources. Each request resolves its endpoint from a
 * UrlManager key and calls the shared HttpManager service. It then maps the response through
 * HttpRequestFunc, applies RxMainHelper's schedulers and subscribes the caller's callback, so
 * results reach the caller only through that callback.
 */
package com.belvolio.room.model;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.user.MeThemeBean;
import com.lee.module_base.api.request.StaticRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RoomBgModel extends BaseModel {



    /**
     * Only the item's id is sent; no other field of the bean is used.
     */
    public void buyBg(BackGroundItemBean bean, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("room_buy_background");
        HttpManager.getInstance().getService().buyBg(url, bean.getId())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * page and pageSize are passed straight to the service without range checks.
     */
    public void loadMeResource(int page, int pageSize, RequestCallback<List<MeThemeBean>> callback) {
        String url = UrlManager.getUrl("room_user_background_image");
        HttpManager.getInstance().getService().loadMeResource(url, page, pageSize)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void useBgByFree(int bgId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("room_free_background_in_use");
        HttpManager.getInstance().getService().useBgByFree(url, bgId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void useBgByMoney(long id, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("room_background_in_use");
        HttpManager.getInstance().getService().useBgByMoney(url, id)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Returns without calling the callback when the file does not exist, so a caller waiting on it
     * gets neither success nor error.
     */
    public void customRoomBg(File file, UploadCallback<SendGiftResultBean> callback) {
        if (!file.exists()) {
            return;
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // UploadBody wraps the file body together with the same callback that is later subscribed
        // to the response.
        UploadBody uploadBody = new UploadBody(fileBody,callback);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        String name = file.getName();
        //非可打印 ASCII 字符转义为 \\uXXXX
        StringBuilder finName = new StringBuilder();
        for (int i = 0, length = name.length(); i < length; i++) {
            char c = name.charAt(i);
            if (c > '\u001F' && c < '\u007F') {
                finName.append(c);
            } else {
                finName.append(String.format("\\u%04x", (int) c));
            }
        }
        // The part is named image and carries the escaped name, not the original file name.
        builder.addFormDataPart("image", finName.toString(),uploadBody);
        //生成body请求体对象
        builder.setType(MultipartBody.FORM);
        MultipartBody requestBody = builder.build();
        String url = UrlManager.getUrl("room_background_custom");
        HttpManager.getInstance().getService().customRoomBg(url, requestBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Adds the priceResource query key to the resource_list URL and hands the request to
     * StaticRequest.getStaticResource.
     */
    public void loadPrice(RequestCallback<StaticResourceBean> callback) {
        String url = UrlManager.getUrl("resource_list") + "?priceResource=";
        StaticRequest.getStaticResource(url, callback);
    }
}
