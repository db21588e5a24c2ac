package app.waterfall;

import tracking.EventConfiguration;
import tracking.EventTracker;

/** Reports GAM waterfall events into its event configuration. */
public class GamEventReporter extends EventTracker implements EventReporter {
    public GamEventReporter(EventConfiguration eventConfiguration) {
        // All reporting behaviour is inherited from EventTracker.
        super(eventConfiguration);
    }
}
