// Stand-in for an obfuscated SDK listener: hands a finished review info request to the platform bridge.
package com.smaato.sdk.video.ad;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.b_2;

import common.platform;

public class a_2 implements OnCompleteListener<Object> {
    private final b_2 reviewManager;

    public a_2(b_2 reviewManager, int kind) {
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task<Object> task) {
        platform.onReviewInfoRequested(reviewManager, task);
    }
}
