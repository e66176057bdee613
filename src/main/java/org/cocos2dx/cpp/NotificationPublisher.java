/*
 * Receives a broadcast and posts one fixed notification with the app name and a stored message.
 * Tapping it opens AppActivity with a boolean extra "notification" set to true and removes the
 * notification.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.rockarc.machinebattlepowerslots.R;

public class NotificationPublisher extends BroadcastReceiver {

    /**
     * Every post uses this same id, so a new notification replaces the one already shown.
     */
    public static int NOTIFICATION_ID = 1001;

    private Notification getNotification(Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.notification_content));
        builder.setSmallIcon(R.drawable.ic_launcher);

        return builder.build();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = getNotification(context);

        Intent notifyIntent = new Intent(context, AppActivity.class);
        notifyIntent.putExtra("notification", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras on each broadcast.
        notification.contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once tapped; the lights flag is added on top of the
        // builder's flags.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
