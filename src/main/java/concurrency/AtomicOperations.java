package concurrency;

/** Marks a helper that performs the atomic updates of a future's fields. */
public interface AtomicOperations {
}
