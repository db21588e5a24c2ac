/*
 * Records an event into an EventConfiguration only when that configuration tracks its action, and
 * logs each recorded event at debug level. The static trackEvent does this work; an instance only
 * holds a configuration.
 */
package tracking;

import android.util.Log;
import com.explorestack.protobuf.Struct;
import common.LoadError;
import io.bidmachine.AdsType;

/** Tracks events into an event configuration. */
public class EventTracker {
    public final EventConfiguration eventConfiguration;

    public EventTracker(EventConfiguration eventConfiguration) {
        this.eventConfiguration = eventConfiguration;
    }

    /** Tracks the event when the configuration tracks its action; tells whether it did. */
    public static boolean trackEvent(EventConfiguration configuration, int action, long startMs, long finishMs,
                                     AdsType adsType, String network, Double price, Struct ext, LoadError error) {
        // A null configuration counts as tracking nothing, so the call returns false instead of
        // throwing.
        if (configuration == null || !configuration.tracks(action)) {
            return false;
        }
        configuration.events.add(new EventConfiguration.Event(action, startMs, finishMs, adsType, network, price, ext,
                error));
        // The error part is appended only when an error is given, for example " error 3 timeout".
        Log.d("EventTracker", "action " + action + " " + adsType + " " + network + " price " + price + " ext " + ext
                + (error == null ? "" : " error " + error.code + " " + error.description));
        return true;
    }
}
