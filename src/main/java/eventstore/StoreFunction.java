package eventstore;

/** Work on the event store's database. */
public interface StoreFunction {
    /**
     * Database and result are untyped; the caller casts both.
     */
    Object apply(Object database);
}
