// Stand-in for the Moloco SDK's linear VAST renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import android.content.Context;
import com.moloco.sdk.internal.services.events.c_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2;

public class f_2 {
    public final a_2.Linear a;
    /** Its player; g is the player's state flow. */
    public final Player x = new Player();

    public static final class Player {
        public kotlinx.coroutines.flow.StateFlow<?> g;
    }

    public f_2(a_2.Linear ad, boolean showCloseInSpot, Boolean impressionTrigger, int closeDelayMillis,
            boolean enforceReplay, boolean showTimeout, Context context, c_2 events, r0_2 linkHandler) {
        a = ad;
    }
}
