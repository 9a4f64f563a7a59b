// Stand-in for RongCloud Push (pre-5.x): the push client. Pushes come from RongIMClient.deliver
// while the IM is disconnected and are shown by PushMessageReceiver.
package io.rong.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    /** Only RongCloud's own channel exists here, and it is always on. */
    public static void setPushConfig(PushConfig config) {
    }

    /** Removes the notifications that push has shown. */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            manager.cancelAll();
            return;
        }
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (PushMessageReceiver.NOTIFICATION_TAG.equals(notification.getTag())) {
                manager.cancel(notification.getTag(), notification.getId());
            }
        }
    }
}
