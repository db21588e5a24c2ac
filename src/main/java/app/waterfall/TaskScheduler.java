package app.waterfall;

/** Schedules the steps of a waterfall pass. */
public interface TaskScheduler {
}
