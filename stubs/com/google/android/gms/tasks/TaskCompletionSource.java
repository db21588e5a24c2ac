// Stand-in for Play services' TaskCompletionSource: the side that completes a Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.finish(result, null)) {
            // Play services throws DuplicateTaskCompletionException, a subclass of
            // IllegalStateException.
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.finish(result, null);
    }

    public void setException(Exception e) {
        if (!task.finish(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        return task.finish(null, e);
    }

    void follow(Task<TResult> source) {
        if (source == null) {
            setException(new NullPointerException("Continuation returned null"));
            return;
        }
        source.addOnCompleteListener(t -> task.finish(t.isSuccessful() ? t.getResult() : null, t.getException()));
    }
}
