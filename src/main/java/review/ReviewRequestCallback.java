/*
 * Completes one review-info request from the review service's answer, using two completion
 * sources. A non-null intent sets a ReviewInfo on the result source. Null sets a ReviewException
 * on the failure source, with code INTERNAL_ERROR and its message from ReviewErrorCodes.
 */
package review;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

import reviewerrors.ReviewErrorCodes;

/**
 * Receives the review service's answer: the review screen's intent completes the request with a ReviewInfo,
 * no intent fails it with an internal error.
 */
public class ReviewRequestCallback {
    public final ReviewContext context;
    private final TaskCompletionSource<ReviewInfo> result;
    private final TaskCompletionSource<ReviewInfo> failure;

    public ReviewRequestCallback(ReviewContext context, TaskCompletionSource<ReviewInfo> result, TaskCompletionSource<ReviewInfo> failure) {
        this.context = context;
        this.result = result;
        this.failure = failure;
    }

    public void onReviewIntent(Intent reviewIntent) {
        ReviewContext.logger.info("onGetLaunchReviewFlowInfo (%s)", context.packageName);
        if (reviewIntent != null) {
            // trySet does not throw on a task that is already complete, so a second answer is
            // ignored.
            result.trySetResult(new ReviewInfo(reviewIntent));
        } else {
            failure.trySetException(new ReviewException(new Status(ReviewErrorCodes.INTERNAL_ERROR,
                    (String) ReviewErrorCodes.messages.get(ReviewErrorCodes.INTERNAL_ERROR))));
        }
    }
}
