/*
 * Holds the set of tracked action codes and a shared list of events. EventTracker adds an Event to
 * the list only after tracks accepts its action.
 */
package tracking;

import com.explorestack.protobuf.Struct;
import common.LoadError;
import io.bidmachine.AdsType;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Which actions are tracked, and the events tracked so far. */
public class EventConfiguration {
    /**
     * A record of one tracked event. Its constructor is package-private, so only code in this
     * package, such as EventTracker, creates events.
     */
    public static final class Event {
        public final int action;
        public final long startMs;
        public final long finishMs;
        public final AdsType adsType;
        public final String network;
        public final Double price;
        public final Struct ext;
        public final LoadError error;

        Event(int action, long startMs, long finishMs, AdsType adsType, String network, Double price, Struct ext,
              LoadError error) {
            this.action = action;
            this.startMs = startMs;
            this.finishMs = finishMs;
            this.adsType = adsType;
            this.network = network;
            this.price = price;
            this.ext = ext;
            this.error = error;
        }
    }

    private final Set<Integer> actions;
    /**
     * A copy-on-write list, so readers can iterate while events are added from other threads.
     */
    public final List<Event> events = new CopyOnWriteArrayList<>();

    public EventConfiguration(Set<Integer> actions) {
        this.actions = actions;
    }

    public boolean tracks(int action) {
        return actions.contains(action);
    }
}
