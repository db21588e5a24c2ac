// Stand-in for BidMachine's internal image loader helper.
package io.bidmachine;

import android.content.Context;

public final class d1_2 {
    private d1_2() {
    }

    /** Creates an image loader bound to the application context. */
    public static Object s(Context context) {
        return new ImageLoader(context.getApplicationContext());
    }

    /** An image loader of one context. */
    public static final class ImageLoader {
        public final Context context;

        ImageLoader(Context context) {
            this.context = context;
        }
    }
}
