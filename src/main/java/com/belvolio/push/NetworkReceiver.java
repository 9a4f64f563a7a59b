/*
 * Reacts to connectivity broadcasts by showing or hiding a network-error tip over the current
 * AppCompatActivity. When a network becomes available while an audio room is active, it reconnects
 * the WebSocket if needed, refreshes the room data and posts a NetWorkConnectEvent so room screens
 * can update.
 */
package com.belvolio.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.belvolio.ActivityLifecycleCallback;
import com.belvolio.chat.utils.NetErrorTipManager;
import com.belvolio.chat.utils.NetErrorTipView;
import com.belvolio.room.bean.event.NetWorkConnectEvent;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.rongCloud.ws.WsManager;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Activity currentActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity();
        // With no foreground activity there is nowhere to show the tip, so the broadcast is
        // ignored. A non-AppCompat activity is skipped as well, because the tip manager takes an
        // AppCompatActivity.
        if(currentActivity==null)return;

        if(currentActivity instanceof AppCompatActivity){
            ConnectivityManager connectivityManager = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetworkInfo!=null&&activeNetworkInfo.isAvailable()){
                NetErrorTipManager.getInstance().hideAndDestroy(true);
                // A room id of -1 counts as no room, so the rejoin steps run only for a real room
                // id.
                if(AudioRoomManager.getInstance().isInRoom()&&AudioRoomManager.getInstance().getRoomId()!=-1){
                    if (!WsManager.getInstance().isWsConnected()) {
                        WsManager.getInstance().init();
                    }
                    //重新进入房间
                    AudioRoomManager.getInstance().refreshRoomData();
                    //通知房间界面刷新
                    EventBus.getDefault().post(new NetWorkConnectEvent());
                }
            }else {
                NetErrorTipManager.getInstance().show((AppCompatActivity) currentActivity, new NetErrorTipView(currentActivity));
            }
        }

    }
}
