/*
 * Wraps the Tencent QQ SDK for login and for sharing to a chat or to QZone, and reports results on
 * EventBus as QqLoginResultEvent or QqShareResultEvent. The singleton is itself the IUiListener
 * passed to every SDK call. The type field, set just before each call, therefore tells the shared
 * onComplete, onError and onCancel which result to build. The Tencent instance is created lazily
 * from the current activity through ActivityLifecycleCallback, and onDestroy drops it. A
 * successful login also stores the returned token and openid back into the Tencent instance.
 */
package com.belvolio.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvolio.ActivityLifecycleCallback;
import com.belvolio.R;
import com.belvolio.login.bean.QqLoginResultEvent;
import com.belvolio.login.bean.QqShareResultEvent;
import com.lee.module_base.utils.AppUtils;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QQSdk implements IUiListener{


    /**
     * Set by init and cleared by onDestroy; getTencentApi recreates it when needed.
     */
    private Tencent tencentApi;
    /**
     * Activity passed to the login and share calls. It is whichever activity init last received,
     * and it is null after onDestroy until init runs again.
     */
    private Activity activity;
    private static final int TYPE_LOGIN=1;
    /**
     * 分享
     */
    private static final int TYPE_SHARE=2;

    /**
     * Every SDK access goes through here, so a null instance is rebuilt from the current activity
     * before use.
     */
    public Tencent getTencentApi(){
        if (tencentApi==null){
            init(ActivityLifecycleCallback.getInstance().getCurrentActivity());
        }

        return tencentApi;
    }
    /**
     * Replaces both the activity and the Tencent instance, using the QQ_APP_ID string resource as
     * the app id.
     */
    public void init(Activity activity){
        this.activity=activity;
        tencentApi=Tencent.createInstance(AppUtils.getString(R.string.QQ_APP_ID),activity);

    }


    private static QQSdk qqManager;
    private QQSdk() {
    }
    /**
     * Created lazily on the first call, with no locking.
     */
    public static QQSdk getInstance() {
        if(qqManager == null){
            qqManager = new QQSdk();
        }
        return qqManager;
    }

    /**
     * Says which request the shared callbacks belong to. It starts at 0, for which all three
     * callbacks do nothing, and each new request overwrites it.
     */
    private int type;
    /**
     * * qq登录
     */
    public void login(){
        // Must be set before the SDK call, since the callbacks read it to route the result.
        type=TYPE_LOGIN;
        getTencentApi().login(activity, "all", this, false);
    }

    private void qqLoginFailed(String errorMsg){
        EventBus.getDefault().post(new QqLoginResultEvent(false,errorMsg));
    }

    public String getOpenId(){
        return getTencentApi().getOpenId();
    }

    public String getAccessToken(){
        return getTencentApi().getAccessToken();
    }

    public QQToken getToken(){
       return getTencentApi().getQQToken();

    }


    /**
     * Builds the same bundle as shareTextToQqZone: req_type 1, a one-entry imageUrl list, and the
     * app_name resource as appName. It then sends the bundle to a QQ conversation.
     */
    public void shareTextToConversation(String title, String summary, String webUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt(
                "req_type",
                1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString(
                "targetUrl",
                webUrl);
        ArrayList<String>arrayList=new ArrayList<>();
        arrayList.add(imageUrl);
        params.putStringArrayList(
                "imageUrl",
               arrayList);
        params.putString("appName",AppUtils.getString(R.string.app_name));

        type=TYPE_SHARE;

        getTencentApi().shareToQQ(activity, params, this);
    }


    public void shareTextToQqZone(String title, String summary, String webUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt(
                "req_type",
                1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString(
                "targetUrl",
                webUrl);
        ArrayList<String>arrayList=new ArrayList<>();
        arrayList.add(imageUrl);
        params.putStringArrayList(
                "imageUrl",
                arrayList);
        params.putString("appName",AppUtils.getString(R.string.app_name));


        type=TYPE_SHARE;
        getTencentApi().shareToQzone(activity, params, this);

    }

    private void qqShareFailed(String message){
        EventBus.getDefault().post(new QqShareResultEvent(false,message));
    }


    /**
     * Only clears the references; the next getTencentApi call rebuilds the instance from the
     * current activity.
     */
    public void onDestroy(){
        activity=null;
        tencentApi=null;
    }

    /**
     * A null or empty response counts as failure. Otherwise the three fields are read; a missing
     * key makes getString throw, and the catch posts a failure with the exception message.
     */
    private void parseLoginResult(Object o){
        if (o==null){
            qqLoginFailed("登录失败，QQ返回数据为空");
            return;
        }
        JSONObject response = (JSONObject) o;
        if(response.length() == 0){
            qqLoginFailed("登录失败，QQ返回数据为空");
            return;
        }
        try {
            String accessToken = response.getString("access_token");
            String expires = response.getString("expires_in");
            String openId = response.getString("openid");

            // Token and openid are stored only when all three values are non-empty, but success is
            // posted after this check either way.
            if(!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)){
                getTencentApi().setAccessToken(accessToken, expires);
                getTencentApi().setOpenId(openId);
            }

            EventBus.getDefault().post(new QqLoginResultEvent(true,"登录成功"));
        }catch (Exception e){
            EventBus.getDefault().post(new QqLoginResultEvent(false,e.getMessage()));
        }
    }

    /**
     * Any non-empty JSON object counts as a successful share; its contents are not read.
     */
    private void parseShareResult(Object response){
        if (response==null){
            qqShareFailed("分享失败，QQ返回数据为空");
            return;
        }
        JSONObject jsonObject = (JSONObject) response;
        if (jsonObject.length() == 0) {
            qqShareFailed("分享失败，QQ返回数据为空");
            return;
        }
        EventBus.getDefault().post(new QqShareResultEvent(true,"分享成功"));
    }

    @Override
    public void onComplete(Object o) {
        // Routes by the type of the latest request; the parse methods cast the result, assuming
        // the SDK passes a JSONObject.
        switch (type){
            case TYPE_LOGIN:
                parseLoginResult(o);
                break;
            case TYPE_SHARE:
                parseShareResult(o);

                break;
        }
    }

    @Override
    public void onError(UiError uiError) {
        // Builds the failure message from the error's errorDetail for whichever request type is
        // current.
        switch (type){
            case TYPE_LOGIN:
                qqLoginFailed("登录发生异常："+uiError.errorDetail);
                break;
            case TYPE_SHARE:
                qqShareFailed("分享发生异常："+uiError.errorDetail);

                break;
        }
    }

    @Override
    public void onCancel() {
        switch (type){
            case TYPE_LOGIN:
                qqLoginFailed("QQ登录取消");
                break;
            case TYPE_SHARE:
                qqShareFailed("QQ分享取消");

                break;
        }
    }
}
