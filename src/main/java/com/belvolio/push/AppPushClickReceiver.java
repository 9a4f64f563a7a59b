/*
 * Turns a tapped notification into an activity launch. Notifications from NotifyManager broadcast
 * the RECEIVER_APP_PUSH_CLICK action here, carrying the target activity class in ROUTER_PAGE. The
 * same intent, extras included, is then re-targeted at SplashActivity or at that class.
 */
package com.belvolio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvolio.ActivityLifecycleCallback;
import com.belvolio.login.activity.SplashActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.LogUtils;

public class AppPushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.iTag("RongYun","Push的点击回调触发");
        if(intent==null||intent.getAction()==null){
            return;
        }
        if(intent.getAction().equals("RECEIVER_APP_PUSH_CLICK")){
            // SplashActivity opens only when isForget() and homeIsExist() are both false;
            // otherwise the page named in ROUTER_PAGE opens.
            if(!ActivityLifecycleCallback.getInstance().isForget()&&!ActivityLifecycleCallback.getInstance().homeIsExist()) {
                intent.setClass(App.context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
            }else {
                Class pageClass = (Class) intent.getSerializableExtra("ROUTER_PAGE");
                // Without a target class there is nothing to open, so the tap is dropped.
                if(pageClass==null){
                    return;
                }
                intent.setClass(App.context,pageClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
            }
        }

    }
}
