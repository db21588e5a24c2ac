package app.waterfall;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks after a delay on one background thread. */
public class DelayedTaskScheduler implements TaskScheduler {
    final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "waterfall-scheduler");
        // Daemon threads, so pending tasks never keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    /** Tells whether the task was scheduled; a stopped scheduler takes none. */
    public boolean schedule(long delayMs, Runnable task) {
        try {
            executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
