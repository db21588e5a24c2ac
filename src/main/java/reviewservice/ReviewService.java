package reviewservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import review.ReviewContext;

/**
 * The Play Store's review service: it answers with the store's review screen for a package, if the store has one.
 */
public class ReviewService {
    private final Context context;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewService(Context context) {
        this.context = context;
    }

    public Handler getHandler() {
        return handler;
    }

    public Intent requestReviewIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .setPackage(ReviewContext.STORE_PACKAGE);
        // Null unless the Play Store has an activity that handles this link.
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
