package app.ads;

import futures.PendingResult;
import futures.ResultListener;
import futures.ResultWaiter;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks on a small daemon pool; the compare-and-set members lock the future they update. */
public final class ExecutorTaskDispatcher extends TaskDispatcher {
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "TaskDispatcher");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public ResultListener obtainSlot(PendingResult cacheKey) {
        synchronized (cacheKey) {
            ResultListener old = cacheKey.listeners;
            cacheKey.listeners = ResultListener.TOMBSTONE;
            return old;
        }
    }

    @Override
    public ResultWaiter obtainNode(PendingResult cacheKey) {
        synchronized (cacheKey) {
            ResultWaiter old = cacheKey.waiters;
            cacheKey.waiters = ResultWaiter.TOMBSTONE;
            return old;
        }
    }

    @Override
    public void linkNodes(ResultWaiter node, ResultWaiter next) {
        node.next = next;
    }

    @Override
    public void assignOwner(ResultWaiter node, Thread value) {
        node.thread = value;
    }

    @Override
    public void scheduleDelayed(long delay, Runnable delayed) {
        executor.schedule(delayed, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    @Override
    public boolean compareAndSetNext(PendingResult node, ResultListener expected, ResultListener next) {
        synchronized (node) {
            if (node.listeners != expected) return false;
            node.listeners = next;
            return true;
        }
    }

    @Override
    public boolean compareAndSetState(PendingResult node, Object before, Object after) {
        synchronized (node) {
            if (node.value != before) return false;
            node.value = after;
            return true;
        }
    }

    @Override
    public boolean compareAndSetHead(PendingResult cacheKey, ResultWaiter expected, ResultWaiter next) {
        synchronized (cacheKey) {
            if (cacheKey.waiters != expected) return false;
            cacheKey.waiters = next;
            return true;
        }
    }
}
