/*
 * Wraps one shared WeChat API handle used for login, web-page sharing and payment. The handle is
 * created lazily by init or getApi. Login, shareText and pay each first ask isWXAppInstalled,
 * which answers false while the handle is still null, so a call made before either of those shows
 * the install prompt instead of sending. Requests are only sent from here; their answers arrive in
 * the wxapi activities, which post events on EventBus. onDestroy unregisters the app and drops the
 * handle, so the next init or getApi builds a fresh one.
 */
package com.calvora.vest2.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lee.module_base.api.bean.user.PayOrderBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.calvora.vest2.R;
import com.calvora.vest2.event.WeChatLoginEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WeChatSdk {
    /**
     * Eagerly built singleton; the private constructor leaves getInstance as the only way in, so
     * the api field is shared by every caller.
     */
    private static WeChatSdk weChatSdk = new WeChatSdk();

    private WeChatSdk() {
    }

    /**
     * Null until init or getApi creates it, and null again after onDestroy; isWXAppInstalled reads
     * null as not installed.
     */
    private IWXAPI api;

    public static WeChatSdk getInstance() {
        return weChatSdk;
    }

    /**
     * Receiver that init registers for the WeChat refresh broadcast; its onReceive is empty, so
     * unlike the receiver in getApi it does not register the app id again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }

    };

    public void init(Context context) {
        if (api == null) {
            // The trailing true is the SDK's check-signature flag.
            api = WXAPIFactory.createWXAPI(context, AppUtils.getString(R.string.We_CHAT_APP_ID), true);
            if (receiver != null) {
                context.registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
        }
    }

    /**
     * Unregisters the app id and clears the handle, so a later init or getApi creates a new handle
     * and registers another receiver.
     */
    public void onDestroy(Context context) {
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
    }

    public IWXAPI getApi() {
        if (api == null) {
            // Creates the handle against the application context, so callers such as the wxapi
            // activities get a handle even if init never ran.
            api = WXAPIFactory.createWXAPI(App.getInstance(), AppUtils.getString(R.string.We_CHAT_APP_ID), true);
            // Every refresh broadcast from WeChat registers the app id again on the current
            // handle; the null check covers a handle cleared by onDestroy.
            App.getInstance().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtils.i("开始注册微信");
                    if (api != null) {
                        api.registerApp(AppUtils.getString(R.string.We_CHAT_APP_ID));
                    }
                }
            } , new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
        return api;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    /**
     * Starts a WeChat authorization; the answer arrives later in WXEntryActivity, not as a return
     * value.
     */
    public void login() {
        if (!isWXAppInstalled()) {
            // Posts a failed event with code "-1", so a listener waiting for a login result still
            // gets one even though no request is sent.
            EventBus.getDefault().post(new WeChatLoginEvent(false, "-1"));
            ToastUtils.showShort("请先安装微信");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "belvolio_wechat_sdk_login";
        // api is non-null here, because isWXAppInstalled returns true only after reading a
        // non-null handle.
        api.sendReq(req);
    }

    public void shareTextToConversation(String title, String description, String url, byte[] btThumb) {
        // The session scene targets a single chat; shareTextToFriendCircle passes the timeline
        // scene instead.
        shareText(title, description, url, btThumb, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareTextToFriendCircle(String title, String description, String url, byte[] btThumb) {
        shareText(title, description, url, btThumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 以网页形式分享到微信
     *
     * @param title       分享到微信的标题
     * @param btThumb     缩略图
     * @param scene       微信的分享场景
     */
    private void shareText(String title, String description, String url, byte[] btThumb, int scene) {
        if (!isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }

        // Title, description and thumbnail bytes describe the shared card, and url becomes the web
        // page the card points to.
        WXMediaMessage msg = new WXMediaMessage();
        msg.sdkVer = DeviceUtils.getSDKVersionCode();
        msg.title = title;
        msg.description = description;
        msg.thumbData = btThumb;
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        msg.mediaObject = wxWebpageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene;
        // The install check above already proved api non-null, so getApi returns that same handle
        // here.
        getApi().sendReq(req);
    }

    /**
     * Copies the order bean into a PayReq field for field; note that packageValue comes from
     * getPackageName. The result arrives in WXPayEntryActivity.
     */
    public void pay(PayOrderBean payOrderBean) {
        if (!isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }

        PayReq request = new PayReq();
        request.appId = payOrderBean.getAppId();
        request.nonceStr = payOrderBean.getNonceStr();
        request.packageValue = payOrderBean.getPackageName();
        request.partnerId = payOrderBean.getPartnerId();
        request.prepayId = payOrderBean.getPrepayId();
        request.timeStamp = payOrderBean.getTimeStamp();
        request.sign = payOrderBean.getSign();

        getApi().sendReq(request);
    }

    /**
     * Never creates a handle, so until init or getApi has run, login, sharing and payment all stop
     * at their install prompt.
     */
    public boolean isWXAppInstalled() {
        if (api != null) {
            return api.isWXAppInstalled();
        } else {
            return false;
        }
    }
}
