package listenerset;

/** One event, delivered to each listener. */
public interface ListenerEvent {
    /**
     * Called with each listener in turn; the listener is untyped.
     */
    void invoke(Object listener);
}
