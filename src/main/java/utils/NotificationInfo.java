package utils;

/**
 * A local notification the game scheduled. Times are in seconds (start: since the epoch; interval: 0 for once).
 * Status: 0 scheduled, 1 shown, 2 unknown.
 */
public class NotificationInfo {
    public final String id;
    public final String title;
    public final String body;
    public final long startTime;
    public final long interval;
    public int status;

    public NotificationInfo(String id, String title, String body, long startTime, long interval) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.startTime = startTime;
        this.interval = interval;
    }
}
