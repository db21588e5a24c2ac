package eventstore;

/** Where events and their losses are kept. */
public interface EventStorage {
}
