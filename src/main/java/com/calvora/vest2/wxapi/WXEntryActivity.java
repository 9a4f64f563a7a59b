/*
 * Receives WeChat callbacks for this app, turns login responses into WeChatLoginEvent posts on
 * EventBus and then closes itself. onCreate and onNewIntent both hand the incoming intent to the
 * shared handle's handleIntent, which calls onReq or onResp on this activity. Every login outcome,
 * whether success, denial, cancel or anything else, posts exactly one event, so a listener gets
 * one result for each delivered login response.
 */
package com.calvora.vest2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.calvora.vest2.event.WeChatLoginEvent;
import com.calvora.vest2.sdk.WeChatSdk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 请求登录
     */
    private static final int TYPE_LOGIN = 1;
    /**
     * 分享到朋友
     */
    private static final int TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getApi rather than a stored field, so a handle exists even when this activity
        // starts before init has run.
        WeChatSdk.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles callbacks delivered to an instance that is already running.
        WeChatSdk.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.i(baseReq.toString());
    }

    /**
     * 接收微信的回调结果
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only responses of type TYPE_LOGIN are cast to SendAuth.Resp; any other type just closes
        // the activity.
        if (baseResp.getType() == TYPE_LOGIN) {
            //登录回调
            parseLogin(baseResp);
        }
        finish();
    }

    private void parseLogin(BaseResp baseResp) {
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        // errCode and errStr are joined as text, so code -2 with a null errStr logs "-2null".
        Log.e("wechat", resp.errCode + resp.errStr);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showShort("用户拒绝授权");
                // Failure events still carry resp.code as WeChat delivered it; listeners must
                // check isSuccess before using the code.
                EventBus.getDefault().post(new WeChatLoginEvent(false, resp.code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShort("用户取消登录");
                EventBus.getDefault().post(new WeChatLoginEvent(false, resp.code));
                break;
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new WeChatLoginEvent(true, resp.code));
                break;
            default:
                ToastUtils.showShort("登录发生异常");
                EventBus.getDefault().post(new WeChatLoginEvent(false, resp.code));
        }
    }
}
