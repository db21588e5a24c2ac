package review;

import android.content.Context;
import android.content.pm.PackageManager;

import playlog.ReviewLogger;
import reviewservice.ReviewService;

/**
 * What an in-app review request needs: the app's package, and the Play Store's review service (null when the
 * Play Store is not installed).
 */
public class ReviewContext {
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final ReviewLogger logger = new ReviewLogger("PlayCore");
    public final String packageName;
    public final ReviewService service;

    public ReviewContext(Context context) {
        packageName = context.getPackageName();
        // Checked once here; installing the store later does not change service.
        service = storeInstalled(context) ? new ReviewService(context) : null;
    }

    private static boolean storeInstalled(Context context) {
        try {
            // Only existence matters; flags 0 asks for no extra package details.
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
