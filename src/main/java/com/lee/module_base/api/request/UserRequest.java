/*
 * Sends user-related requests: profiles, heartbeat, search, withdrawal and invite data, token
 * refresh, gift story unlock, profile background upload, account cancellation, first recharge and
 * admin bans. Each static method resolves a route from UrlManager by key, calls the matching
 * method on HttpManager's service, maps the response with HttpRequestFunc, composes RxMainHelper's
 * schedulers and subscribes a callback, which starts the request. The methods share no state.
 * keepLive and refreshToken subscribe their own empty callbacks, so their outcomes never reach a
 * caller. The upload path first compresses the image and wraps it, together with the callback, in
 * an UploadBody.
 */
package com.lee.module_base.api.request;

import android.util.ArrayMap;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.InviteCoinDataBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.bean.user.WithdrawalDataBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRequest {

    /**
     * 获取用户基本信息
     *
     * @param callback 回调
     */
    public static void user_profile(RequestCallback<UserProfileBean> callback, String id) {
        String route = UrlManager.getUrl("user_profile");
        // The parameters go to getUserProfile as a map: userId carries the id, and user is sent
        // with an empty value.
        ArrayMap<String, String> params = new ArrayMap<>(1);
        params.put("userId", id);
        params.put("user", "");
        HttpManager.getInstance().getService().getUserProfile(route, params)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 获取用户基本信息
     *
     * @param callback 回调
     */
    public static void user_profile(RequestCallback<UserProfileBean> callback, long id, List<String> labels) {
        String route = UrlManager.getUrl("user_profile");
        // Builds the full URL by hand instead of passing a map: the id goes in as userId, and each
        // label is added as a query key with no value.
        StringBuilder params = new StringBuilder(route);
        // Adds '?' only when the route has no query yet; otherwise userId is appended straight
        // after the existing route text. Example: route "u/profile", id 7, labels ["vip"] gives
        // "u/profile?userId=7&vip=".
        if (!route.contains("?")) {
            params.append("?");
            params.append("userId=");
            params.append(id);
        } else {
            params.append("userId=");
            params.append(id);
        }
        // An empty labels list adds nothing, while a null list throws before any request is made.
        for (String label : labels) {
            params.append("&");
            params.append(label);
            params.append("=");
        }
        HttpManager.getInstance().getService().getUserProfile(params.toString())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 用户保活
     */
    public static void keepLive() {
        String route = UrlManager.getUrl("user_heartbeat");
        // The anonymous callback ignores both success and error, so a failed heartbeat goes
        // unnoticed.
        HttpManager.getInstance().getService().userKeepLive(route)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 搜索用户
     */
    public static void search(String query, RequestCallback<List<UserProfileBean.UserBean.DataBeanXXXX>> callbacks) {
        String route = UrlManager.getUrl("user_search");
        HttpManager.getInstance().getService().searchUser(route, query)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }


    /**
     * 获取用户提现信息和用户绑定信息
     */
    public static void loadWithdrawalDataBean(RequestCallback<WithdrawalDataBean> callbacks) {
        String route = UrlManager.getUrl("cash_out_user_bing_info");
        HttpManager.getInstance().getService().loadWithdrawalDataBean(route)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }

    //刷新Token
    public static void refreshToken() {
        String route = UrlManager.getUrl("refresh_token");
        // Sends the current time in milliseconds with the request; the empty callback below
        // discards the result.
        HttpManager.getInstance().getService().refreshToken(route, System.currentTimeMillis())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    //解锁礼物故事
    public static void unLockGiftBiog(long giftId, int level, RequestCallback<String> callbacks) {
        String route = UrlManager.getUrl("user_unlock_biography");
        // giftId and level are passed through unchecked, and the server's string result goes to
        // the callback.
        HttpManager.getInstance().getService().unLockGiftBiog(route, giftId, level)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }

    /**
     * 上传自定义个人资料背景图，文件名以 Unicode 转义
     * @param image     图片文件
     * @param callbacks 回调结果
     */
    public static void customUserProfileBg(File image,UploadCallback<SendGiftResultBean> callbacks) {
        // The upload sends the compressed copy, while the form file name below is still taken from
        // the original file.
        File file = CompressHelper.getDefault(App.context).compressToFile(image);
        // The part is always typed image/jpg, whatever the source file's format.
        RequestBody rBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The body is wrapped with the same UploadCallback that also receives the server response
        // at subscribe.
        UploadBody uploadBody = new UploadBody<>(rBody, callbacks);
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // 将文件名转换为 Unicode 编码的字符串
        String fileName = image.getName();
        StringBuilder unicodeFileName = new StringBuilder();
        for (int i = 0, len = fileName.length(); i < len; i++) {
            char charValue = fileName.charAt(i);
            if (charValue > 31 && charValue < 127) { // 可打印 ASCII 字符直接添加
                unicodeFileName.append(charValue);
            } else {
                unicodeFileName.append(String.format("\\u%04x", (int) charValue));
            }
        }

        // The part is named image; setType can follow addFormDataPart because the builder applies
        // the type only at build().
        builder.addFormDataPart("image", unicodeFileName.toString(), uploadBody); // 使用 Unicode 编码的字符串
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        String route = UrlManager.getUrl("user_custom_profile");
        HttpManager.getInstance().getService().customUserProfileBg(route, multipartBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }

    //注销账号
    public static void cancelAccount(RequestCallback<String> callbacks) {
        String route = UrlManager.getUrl("cancel_login");
        // Uses the same service method that keepLive calls, but with the cancel route, and passes
        // the string result to the caller.
        HttpManager.getInstance().getService().userKeepLive(route)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }

    //获取用户邀请码
    public static void loadInviteCode(RequestCallback<String> callbacks) {
        String route = UrlManager.getUrl("get_user_invite_code");
        HttpManager.getInstance().getService().userInviteCode(route)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }

    //获取邀请金币基本数据
    public static void loadInviteCoinData(RequestCallback<InviteCoinDataBean> callbacks) {
        String route = UrlManager.getUrl("user_invite_income");
        HttpManager.getInstance().getService().userInviteCoinsData(route)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }

    //获取邀请金币排行数据
    public static void loadInviteCoinTopData(RequestCallback<List<InviteTopData>> callbacks) {
        String route = UrlManager.getUrl("user_invite_income_top");
        HttpManager.getInstance().getService().userInviteTopCoinsData(route)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }

    //加载用户首充
    public static void loadFirstRecharge(RequestCallback<List<FirstRechargeBean>> callbacks) {
        String route = UrlManager.getUrl("recharge_schedule");
        HttpManager.getInstance().getService().userFirstRecharge(route)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }

    //管理员封禁用户
    public static void adminBanUser(int days, String userId, RequestCallback<String> callbacks) {
        String route = UrlManager.getUrl("forbid_state");
        // days and userId are sent as given, with no range or null check here.
        HttpManager.getInstance().getService().adminBanUser(route, days, userId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callbacks);
    }
}
