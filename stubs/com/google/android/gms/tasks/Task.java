// Stand-in for the Play services Tasks API task: completes once, then runs its continuations.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> onComplete = new ArrayList<>();

    Task() {
    }

    void complete(TResult result, Exception exception) {
        List<Runnable> listeners;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            listeners = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                onComplete.add(listener);
                return;
            }
        }
        listener.run();
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            Task<R> inner;
            try {
                inner = continuation.then(this);
            } catch (Exception e) {
                next.complete(null, e);
                return;
            }
            if (inner == null) {
                next.complete(null, new NullPointerException("Continuation returned null"));
                return;
            }
            inner.whenComplete(() -> next.complete(inner.result, inner.exception));
        }));
        return next;
    }
}
