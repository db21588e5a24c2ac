// Stand-in for the Moloco native ad container view.
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.content.Context;
import android.widget.RelativeLayout;

public class g extends RelativeLayout {
    public g(Context context) {
        super(context);
    }
}
