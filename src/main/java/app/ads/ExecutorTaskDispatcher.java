/*
 * Runs tasks on a pool of two daemon threads and updates pending results under each result's own
 * monitor. The obtain methods swap in a tombstone and return the earlier value, and the
 * compare-and-set methods compare by reference, so all updates through these methods on one result
 * are serialized.
 */
package app.ads;

import futures.PendingResult;
import futures.ResultListener;
import futures.ResultWaiter;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks on a small daemon pool; the compare-and-set members lock the future they update. */
public final class ExecutorTaskDispatcher extends TaskDispatcher {
    /**
     * Daemon threads do not keep the JVM alive once other threads have ended.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "TaskDispatcher");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public ResultListener obtainSlot(PendingResult future) {
        synchronized (future) {
            ResultListener old = future.listeners;
            // Once the tombstone is in place, compareAndSetNext succeeds for a caller only if that
            // caller passes the tombstone as the expected value.
            future.listeners = ResultListener.TOMBSTONE;
            return old;
        }
    }

    @Override
    public ResultWaiter obtainNode(PendingResult future) {
        synchronized (future) {
            ResultWaiter old = future.waiters;
            future.waiters = ResultWaiter.TOMBSTONE;
            return old;
        }
    }

    @Override
    public void linkNodes(ResultWaiter node, ResultWaiter next) {
        // Plain field writes with no lock; these node fields are not guarded by the result's
        // monitor.
        node.next = next;
    }

    @Override
    public void assignOwner(ResultWaiter node, Thread value) {
        node.thread = value;
    }

    @Override
    public void scheduleDelayed(long delay, Runnable delayed) {
        // The delay is taken in milliseconds; a delay of 0 runs the task as soon as a thread is
        // free.
        executor.schedule(delayed, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    @Override
    public boolean compareAndSetNext(PendingResult future, ResultListener expected, ResultListener next) {
        synchronized (future) {
            if (future.listeners != expected) return false;
            future.listeners = next;
            return true;
        }
    }

    @Override
    public boolean compareAndSetState(PendingResult future, Object before, Object after) {
        synchronized (future) {
            // Compares by identity, not equals, so an equal but distinct object fails.
            if (future.value != before) return false;
            future.value = after;
            return true;
        }
    }

    @Override
    public boolean compareAndSetHead(PendingResult future, ResultWaiter expected, ResultWaiter next) {
        synchronized (future) {
            if (future.waiters != expected) return false;
            future.waiters = next;
            return true;
        }
    }
}
