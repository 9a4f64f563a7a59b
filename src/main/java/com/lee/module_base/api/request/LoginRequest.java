/*
 * Static helpers for choosing a server host, logging in in several ways, fetching the own profile
 * and a token, sending phone codes and first-time profile setup. Each helper builds its arguments,
 * calls HttpManager's shared service, maps the response through HttpRequestFunc, applies
 * RxMainHelper's transformer and subscribes the callback. The phone, QQ and Xiaomi logins
 * serialise a JSONObject and, like thirdLoginWithToken, send through the third_login key with a
 * caller-chosen loginType. userInit sends a multipart form with the head picture instead. The JSON
 * logins and userInit send appId 102.
 */
package com.lee.module_base.api.request;

import android.text.TextUtils;

import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.db.bean.HostUrlBean;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest {


    //动态切换服务器
    public static void getHostUrl(String appId, String areaName, RequestCallback<HostUrlBean> callback) {
        // Unlike the other helpers, no UrlManager key is looked up; appId and areaName go straight
        // to getHostUrl.
        HttpManager.getInstance().getService().getHostUrl(appId, areaName).map(new HttpManager.HttpRequestFunc<HostUrlBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

//region 登录相关接口
    //账号密码登录
    public static void testLogin(String account, String pwd, RequestCallback<UserBean> callback) {
        String url = UrlManager.getUrl("login");
        HttpManager.getInstance().getService().testBean(url, account, pwd).map(new HttpManager.HttpRequestFunc<UserBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }

    //gwt 登录
    public static void gwtLogin(String userId, String gwtToken, RequestCallback<UserBean> callback) {
        String url = UrlManager.getUrl("gwt_token_exchange_token");
        // The service receives the token before the user id, the reverse of this method's
        // parameter order.
        HttpManager.getInstance().getService().gwtLogin(url, gwtToken, userId).map(new HttpManager.HttpRequestFunc<UserBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 获取融云token
     **/
    public static void obtainRongYunToken(RequestCallback<RongTokenBean> callback) {
        String url = UrlManager.getUrl("third_token");
        HttpManager.getInstance().getService().obtainRongYunToken(url).map(new HttpManager.HttpRequestFunc<RongTokenBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 获取自己最新信息
     **/
    public static void getMySelfInfo(RequestCallback<UserBean> callback) {
        String url = UrlManager.getUrl("self_info");
        HttpManager.getInstance().getService().getMySelfInfo(url).map(new HttpManager.HttpRequestFunc<UserBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 发送手机验证码
     **/
    public static void sendPhoneNum(String phoneNum, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("send_verify_code");
        // The same literal 102 is sent as appId in the login bodies and in userInit below.
        HttpManager.getInstance().getService().sendPhoneCode(url, phoneNum, "102").map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 手机登录
     **/
    public static void thirdLogin(String phoneNum, String code, String loginType, RequestCallback<UserBean> callback) {
        // The body carries phone, verifyCode and appId. Its string form is what the service
        // receives.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phoneNum);
            jsonObject.put("verifyCode", code);
            jsonObject.put("appId", 102);
            String jsonString = jsonObject.toString();
            // The phone, QQ, Xiaomi and raw-token logins all use third_login; only loginType and
            // the body string tell them apart.
            HttpManager.getInstance().getService().thirdLogin(UrlManager.getUrl("third_login"), loginType, jsonString).map(new HttpManager.HttpRequestFunc<UserBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
        } catch (JSONException e) {
            // If building the JSON throws, only the stack trace is printed; no request is sent and
            // the callback is never called.
            e.printStackTrace();
        }
    }

    /**
     * qq登录
     **/
    public static void qqLogin(String accessToken, String openId, String loginType, RequestCallback<UserBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("openId", openId);
            jsonObject.put("appId", 102);
            String jsonString = jsonObject.toString();
            HttpManager.getInstance().getService().thirdLogin(UrlManager.getUrl("third_login"), loginType, jsonString).map(new HttpManager.HttpRequestFunc<UserBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 小米登录
     **/
    public static void xiaomiLogin(String accessToken, String loginType, RequestCallback<UserBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Xiaomi's body puts the access token under the key "token" rather than "accessToken".
            jsonObject.put("appId", 102);
            jsonObject.put("token", accessToken);
            String jsonString = jsonObject.toString();
            HttpManager.getInstance().getService().thirdLogin(UrlManager.getUrl("third_login"), loginType, jsonString).map(new HttpManager.HttpRequestFunc<UserBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 第三方登录
     **/
    public static void thirdLoginWithToken(String token, String loginType, RequestCallback<UserBean> callback) {
        // token is sent as is, in the slot where the other logins pass their JSON string, so the
        // caller must supply the complete body.
        HttpManager.getInstance().getService().thirdLogin(UrlManager.getUrl("third_login"), loginType, token).map(new HttpManager.HttpRequestFunc<UserBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 用户初始化
     **/
    public static void userInit(String birthday, String country, String headPicFilePath, String nickName, int sex, String adChannel, String inviteUserCode, UploadCallback<UserBean> callback) {
        File file = new File(headPicFilePath);
        // The head picture is wrapped in UploadBody with the callback, which also subscribes to
        // the response below.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        UploadBody<UserBean> uploadBody = new UploadBody<>(requestBody, callback);
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.addFormDataPart("appId", "102");
        builder.addFormDataPart("birthday", birthday);
        // country is added only when it is not null, so an empty string is still sent.
        if (null != country) {
            builder.addFormDataPart("country", country);
        }
        // TextUtils.isEmpty covers both null and "", so an empty invite code adds no part.
        if (!TextUtils.isEmpty(inviteUserCode)) {
            builder.addFormDataPart("inviteUserCode", inviteUserCode);
        }
        builder.addFormDataPart("nickName", nickName);
        // sex goes as its decimal string, so 1 becomes "1".
        builder.addFormDataPart("sex", "" + sex);

        // As with the invite code, adChannel is added only when it is non-empty.
        if (!TextUtils.isEmpty(adChannel)) {
            builder.addFormDataPart("adChannel", adChannel);
        }

        String name = file.getName();
        // 文件名中的非可打印ASCII字符转义
        StringBuilder buffer = new StringBuilder();
        int len = name.length();
        // Same escaping as the chat uploads: characters 0x20 to 0x7E stay, and any other character
        // becomes a backslash, u and four hex digits.
        for (int i = 0; i < len; i++) {
            char c = name.charAt(i);
            if (c > '\u001f' && c < 127)
                buffer.append(c);
            else {
                buffer.append(String.format("\\u%04x", (int) c));
            }
        }
        // The escaped name is the filename of the headPic part; the file's bytes are unchanged.
        builder.addFormDataPart("headPic", buffer.toString(), uploadBody);
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        String url = UrlManager.getUrl("user_init");
        HttpManager.getInstance().getService().userInit(UrlManager.getUrl(url), multipartBody).map(new HttpManager.HttpRequestFunc<UserBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


//endregion 登录相关结束
}
