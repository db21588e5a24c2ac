package eventstore;

/** Settings of the event store. */
public final class StoreConfig {
    /**
     * Kept as given; EventStore only holds it.
     */
    public final int maxBatchSize;

    public StoreConfig(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }
}
