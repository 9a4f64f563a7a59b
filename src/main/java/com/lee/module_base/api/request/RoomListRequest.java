/*
 * Fetches room lists from the server for the home screen, the hot lists, new rooms and search,
 * each as one static call with no shared state. Every method looks up its route by key in
 * UrlManager, builds the request from HttpManager's service, maps the response through
 * HttpRequestFunc, applies RxMainHelper's schedulers and hands the result to the caller's
 * RequestCallback.
 */
package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class RoomListRequest {

    /**
     * 获取首页房间列表
     */
    public static void getHomeRoomList(int length, RequestCallback<List<RoomBean>> callback) {
        String route = UrlManager.getUrl("room_home");
        // Nothing is sent until subscribe runs; the caller's callback then gets either the mapped
        // room list or the error.
        HttpManager.getInstance().getService()
                .getHomeRoomList(route, length)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void getHomeRoomHotList(int length, RequestCallback<List<RoomBean>> callback) {
        String route = UrlManager.getUrl("room_hot");
        // Uses the same service method as getHomeRoomList, so this list differs from the home list
        // only by its route key.
        HttpManager.getInstance().getService()
                .getHomeRoomList(route, length)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void getHomeRoomHotListNew(int length, RequestCallback<List<RoomBean>> callback) {
        String route = UrlManager.getUrl("room_hot_new");
        // Calls getHomeRoomListNew rather than the shared getHomeRoomList, so that service method
        // decides the request's shape.
        HttpManager.getInstance().getService()
                .getHomeRoomListNew(route, length)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void getHomeRoomNewList(int currentPage,int pageSize,RequestCallback<List<RoomBean>> callback){
        String route = UrlManager.getUrl("room_new");
        // Paged by page number and page size instead of a single length value.
        HttpManager.getInstance().getService()
                .getHomeRoomNewList(route,currentPage,pageSize)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * No query text is sent, only the route and the length.
     */
    public static void searchRoomList(int length, RequestCallback<List<RoomBean>> callbacks) {
        String route = UrlManager.getUrl("room_search");
        HttpManager.getInstance().getService()
                .getHomeRoomList(route, length)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }
}
