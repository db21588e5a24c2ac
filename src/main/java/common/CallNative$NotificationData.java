/*
 * A plain value holder whose objects reach the engine as the elements of the array sent by
 * nativeQueryAllNotificationsResult. Its public fields are set once in the constructor.
 */
package common;

/**
 * One tracked notification as the engine receives it from queryAllNotifications.
 */
public class CallNative$NotificationData {
    public String id;
    public String title;
    public String body;
    public long startTime;
    public long interval;
    public int status;

    public CallNative$NotificationData(String id, String title, String body, long startTime, long interval, int status) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.startTime = startTime;
        this.interval = interval;
        this.status = status;
    }

    @Override
    public String toString() {
        // Example: id "n1", title "Hi", body "Play", 0, 60, 1 gives "{n1, Hi, Play, 0, 60, 1}".
        return "{" + id + ", " + title + ", " + body + ", " + startTime + ", " + interval + ", " + status + "}";
    }
}
