/*
 * Builds local notifications whose tap goes through AppPushClickReceiver. Each public entry point
 * makes a broadcast intent with createClickReceiverIntent and adds the target activity class as
 * ROUTER_PAGE plus any page extras. It then passes the intent to pushStart, which wraps it in a
 * broadcast PendingIntent and posts the notification on the single app_channel channel. The
 * notification id decides replacement: posting with an id that is already shown replaces the
 * earlier notification.
 */
package com.belvolio.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belvolio.R;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.friend.activity.FriendApplyActivity;
import com.belvolio.home.activity.FeedDetailActivity;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.AppUtils;

public class NotifyManager {

    private NotifyManager() { }

    /**
     * Eagerly created singleton; the private constructor leaves getInstance() as the only way to
     * reach it.
     */
    private static final NotifyManager ourInstance = new NotifyManager();

    public static NotifyManager getInstance() {
        return ourInstance;
    }
    /**
     * Serves as both the channel id and its visible name.
     */
    private static final String CHANNEL_DEFAULT = "app_channel";

    public void privateChatPush(String uId, String nickName,String text) {
        Intent privateIntent = getPrivateIntent(uId);
        if(privateIntent!=null){
            int messageNotifyId = 0;
            try {
                // The sender's numeric uid becomes the notification id, so a newer message from
                // the same user replaces the older notification; for uid 1024 the id is 1024.
                messageNotifyId = Integer.parseInt(uId);
            }catch (Exception e){
                // Reached when the uid parses as a long but not as an int, e.g. 3000000000. The
                // millisecond clock cast to int then serves as a practically unique id.
                messageNotifyId = (int) System.currentTimeMillis();
            }
            pushStart(nickName,text, privateIntent,messageNotifyId);
        }

    }

    public void friendApplyIntent() {
        Intent friendApplyIntent = getFriendApplyIntent();
        // Every friend request uses id -1, so only the latest request notification stays visible.
        pushStart(AppUtils.getString(R.string.add_you_friend), friendApplyIntent,-1);
    }

    /**
     * Returns null when uId does not parse as a long, such as "abc" or null.
     */
    public Intent getPrivateIntent(String uId) {
        try {
            Long aLong = Long.valueOf(uId);
            Intent intent = createClickReceiverIntent();
            intent.putExtra("ROUTER_PAGE", ChatActivity.class);
            intent.putExtra("chat_u_id", aLong);
            return intent;
        } catch (Exception ignore) {
        }
        return null;
    }

    public Intent getFriendApplyIntent(){
        Intent intent = createClickReceiverIntent();
        intent.putExtra("ROUTER_PAGE", FriendApplyActivity.class);
        return intent;
    }

    public Intent getFamilyMessageIntent(){
        Intent intent = createClickReceiverIntent();
        intent.putExtra("ROUTER_PAGE", FeedDetailActivity.class);
        return intent;
    }

    public void familyMessageNotice(String message , FamilyFeedBean feedBean){
        Intent familyMessageIntent = getFamilyMessageIntent();
        familyMessageIntent.putExtra("data",feedBean);
        if(familyMessageIntent!=null){
            pushStart(message, familyMessageIntent,  (int) System.currentTimeMillis());
        }
    }

    public Intent createClickReceiverIntent(){
        Intent clickIntent = new Intent(App.context, AppPushClickReceiver.class);
        clickIntent.setAction("RECEIVER_APP_PUSH_CLICK");
        // The flag travels inside the intent, and AppPushClickReceiver reuses that intent to start
        // the activity, so it takes effect at that launch.
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return clickIntent;
    }


    private void pushStart(String content, Intent contentIntent, int id) {
        pushStart(AppUtils.getString(R.string.app_name), content, contentIntent, id);
    }

    private void pushStart(String title, String content, Intent contentIntent, int id) {
        int notifySmallIcon = R.mipmap.ic_launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O. Creating a channel whose id already exists does
            // not add a second one, so calling this before every notification is allowed.
            createNormalChannel();
        }

        Resources resources = App.context.getResources();
        Bitmap largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.context, CHANNEL_DEFAULT)
                .setSmallIcon(notifySmallIcon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentText(content)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true);
        // The request code follows the notification id, so FLAG_CANCEL_CURRENT only cancels the
        // PendingIntent of the notification that this one replaces.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.context, id, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        notificationManager.notify(id, builder.build());
    }

    private void createNormalChannel() {
        NotificationManager notificationManager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        // IMPORTANCE_HIGH lets these notifications appear as heads-up alerts.
        NotificationChannel channelMsg = new NotificationChannel(CHANNEL_DEFAULT, CHANNEL_DEFAULT, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channelMsg);
    }
}
