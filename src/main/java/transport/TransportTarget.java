package transport;

import priorities.DeliveryPriority;

/** Where events go: the backend, its extras and the delivery priority. */
public final class TransportTarget {
    public final String backendName;
    public final byte[] extras;
    public final DeliveryPriority priority;

    public TransportTarget(String backendName, byte[] extras, DeliveryPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
