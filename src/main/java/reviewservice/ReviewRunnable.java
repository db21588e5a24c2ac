/*
 * Performs one review-info request: run asks the service for the review intent of the callback's
 * package and passes the answer to the callback, which completes the request.
 */
package reviewservice;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

import review.ReviewRequestCallback;

/**
 * Asks the review service for the review screen on its handler; the callback completes the request.
 */
public class ReviewRunnable implements Runnable {
    private final ReviewService service;
    private final TaskCompletionSource<ReviewInfo> source;
    private final TaskCompletionSource<ReviewInfo> failure;
    private final ReviewRequestCallback callback;

    public ReviewRunnable(ReviewService service, TaskCompletionSource<ReviewInfo> source, TaskCompletionSource<ReviewInfo> failure,
            ReviewRequestCallback callback) {
        this.service = service;
        this.source = source;
        this.failure = failure;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A runtime exception from the service or the callback goes to the failure source, so the
        // request still ends with an outcome.
        try {
            callback.onReviewIntent(service.requestReviewIntent(callback.context.packageName));
        } catch (RuntimeException e) {
            failure.trySetException(e);
        }
    }
}
