package app.httptask;

import app.http.HttpCall;

/** Runs its call once, while it is still the call's current task. */
public class HttpTask implements Runnable {
    private final HttpCall call;

    public HttpTask(HttpCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        synchronized (call) {
            // A task that was replaced, or that has already run, does nothing, so each scheduled
            // task runs the call at most once.
            if (call.task != this) return;
            call.task = null;
        }
        // Runs outside the lock, so a new task can be set while this request is in flight.
        call.execute();
    }
}
