// Stand-in for Play review's ReviewInfo: what launches the store's review screen.
package com.google.android.play.core.review;

import android.content.Intent;

public class ReviewInfo {
    final Intent reviewIntent;

    public ReviewInfo(Intent reviewIntent) {
        this.reviewIntent = reviewIntent;
    }
}
