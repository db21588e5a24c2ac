// Stand-in for Play services' Task: completes once, then runs its listeners and continuations.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    boolean finish(TResult result, Exception exception) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
        return true;
    }

    private Task<TResult> whenDone(Executor executor, Runnable action) {
        Runnable job = executor == null ? action : () -> executor.execute(action);
        synchronized (this) {
            if (!complete) {
                waiting.add(job);
                return this;
            }
        }
        job.run();
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Play services throws RuntimeExecutionException here, a subclass of RuntimeException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /**
     * Listeners added without an executor run on the thread that completes the task, or at once if
     * it is already done; Play services runs them on the main thread.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenDone(null, () -> listener.onComplete(this));
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenDone(null, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenDone(null, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                next.follow(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            try {
                next.follow(continuation.then(result));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }
}
