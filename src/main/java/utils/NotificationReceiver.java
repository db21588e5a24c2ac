package utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.cpp.AppActivity;

/**
 * Shows a notification that NotificationHelper scheduled, once its alarm is due; a tap opens the game with the
 * notification's id and user data.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "game_notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("notification_id");
        if (id == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Game", NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(context, AppActivity.class).putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent tap = PendingIntent.getActivity(context, id.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("body"))
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build();
        manager.notify(id.hashCode(), notification);
        synchronized (NotificationHelper.notifications) {
            NotificationInfo info = NotificationHelper.notifications.get(id);
            if (info != null && info.interval == 0) {
                info.status = 1;
            }
        }
    }
}
