/*
 * Holds a backend name, extras and priority exactly as given; the extras array is kept as passed,
 * not copied.
 */
package app.backend;

import app.priorityutil.PriorityMapping;

/** A transport context holding its values as given. */
public class SimpleTransportContext implements TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final PriorityMapping.Priority priority;

    public SimpleTransportContext(String backendName, byte[] extras, PriorityMapping.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String toString() {
        // Leaves the extras out of the text, so contexts that differ only in extras print the
        // same.
        return "TransportContext(" + backendName + ", " + priority + ")";
    }
}
