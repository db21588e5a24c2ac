package app.batch;

import java.util.List;

/** A batch of log events that is encoded for upload. */
public class LogBatch {
    public final List<String> events;

    public LogBatch(List<String> events) {
        // The list is stored as given, so later changes by the caller show in the batch.
        this.events = events;
    }
}
