package utils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Schedules the game's local notifications with the AlarmManager (NotificationReceiver shows them when due) and
 * keeps track of them by id.
 */
public final class NotificationHelper {
    public static final HashMap<String, NotificationInfo> notifications = new HashMap<>();

    private NotificationHelper() {
    }

    public static void schedule(Context context, String id, String title, String body, long startTime, long interval, Map<String, String> userData) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("notification_id", id);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("interval", interval);
        if (userData != null) {
            for (Map.Entry<String, String> entry : userData.entrySet()) {
                intent.putExtra("user_data_" + entry.getKey(), entry.getValue());
            }
        }
        PendingIntent pending = PendingIntent.getBroadcast(context, id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (interval > 0) {
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, startTime * 1000, interval * 1000, pending);
        } else {
            alarms.set(AlarmManager.RTC_WAKEUP, startTime * 1000, pending);
        }
        synchronized (notifications) {
            notifications.put(id, new NotificationInfo(id, title, body, startTime, interval));
        }
    }

    public static void cancel(Context context, String id) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, id.hashCode(), intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id.hashCode());
        synchronized (notifications) {
            notifications.remove(id);
        }
    }
}
