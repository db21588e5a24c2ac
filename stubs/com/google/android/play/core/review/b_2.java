// Stand-in for Play review's review manager: launches the review screen that a ReviewInfo holds.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import review.ReviewContext;
import review.ReviewRequester;

public class b_2 implements ReviewRequester {
    public final ReviewContext a;

    public b_2(ReviewContext context) {
        a = context;
    }

    public Task<Void> a(Activity activity, ReviewInfo info) {
        activity.startActivity(info.reviewIntent);
        return Tasks.forResult(null);
    }
}
