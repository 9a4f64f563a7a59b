/*
 * Receives WeChat payment callbacks and posts them on EventBus as WeChatPayResultEvent, using this
 * app's own status numbering, and then closes. Intents arriving in onCreate and onNewIntent go
 * through the shared handle's handleIntent, which calls onResp here.
 */
package com.calvora.vest2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lee.module_base.api.bean.user.WeChatPayResultEvent;
import com.calvora.vest2.sdk.WeChatSdk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatSdk.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeChatSdk.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 微信支付情况回调
     *
     * @param baseResp 0 成功 ；-1 错误 ；-2 用户取消，
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Remaps errCode: 0 becomes status 1 and -2 becomes 2, while any other code passes through
        // unchanged, so an errCode of -1 arrives as status -1.
        switch (baseResp.errCode) {
            case 0:
                //-2  用户取消
                // 0   支付成功
                // -1 错误
                sendResult(1, baseResp.transaction != null ? baseResp.transaction : "");
                break;
            case -2:
                // A null transaction is replaced by an empty string; a cancel with no transaction
                // posts orderNo "" and status 2.
                sendResult(2, baseResp.transaction != null ? baseResp.transaction : "");
                break;
            default:
                sendResult(baseResp.errCode, baseResp.transaction != null ? baseResp.transaction : "");
                break;
        }
        finish();
    }

    private void sendResult(int status, String orderNo) {
        // The event constructor takes the order number first and the status second.
        EventBus.getDefault().post(new WeChatPayResultEvent(orderNo, status));
    }
}
