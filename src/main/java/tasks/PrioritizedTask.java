package tasks;

/** A task that is told, before it is enqueued, whether it was submitted as urgent. */
public interface PrioritizedTask extends Runnable {
    void onDispatch(boolean urgent);
}
