package app.tracking;

import app.addata.ErrorDescription;
import app.events.TrackedEvent;

/** The event, error, scope and dispatchers with which an HTTP call's failures are reported. */
public class ErrorReporter {
    public final TrackedEvent event;
    public final ErrorDescription error;
    public final Object scope;
    public final Object dispatchers;

    /**
     * All four are stored as given, with no null or type check.
     */
    public ErrorReporter(TrackedEvent event, ErrorDescription error, Object scope, Object dispatchers) {
        this.event = event;
        this.error = error;
        this.scope = scope;
        this.dispatchers = dispatchers;
    }
}
