/*
 * Keeps a foreground notification up for as long as the service lives. onCreate creates the
 * low-importance channel where needed and calls startForeground, and onDestroy removes the
 * notification. The service does no work of its own and cannot be bound.
 */
package com.lee.module_base.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.lee.module_base.R;

/**
 * Foreground service that AudioRoomManager runs while the user is in a room, so that the room's
 * audio goes on with the app in the background; its notification says so.
 */
public class RoomService extends Service {

    private static final String CHANNEL_ROOM = "room_channel";
    /**
     * Fixed id, so startForeground and stopForeground refer to the same notification.
     */
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService from Android O on, so it must go to the foreground
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels only exist from Android O, and creating one that already exists does not
            // add a second. Low importance keeps the notification silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ROOM,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing, so the user cannot swipe the notification away while the service runs.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ROOM)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.room_service_running))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not restarted after the process dies: the room is gone with it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // null, so the service can only be started and stopped, never bound.
        return null;
    }
}
