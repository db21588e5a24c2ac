// Stand-in for a template ad: its renderer e (scope e, hub received c) and communication hub d.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad;

import kotlinx.coroutines.CoroutineScope;

public final class a_2 {
    public final R e;
    public final Object d;

    public a_2(CoroutineScope scope, Object hub) {
        this.e = new R(scope);
        this.d = hub;
    }

    public static final class R {
        public final CoroutineScope e;
        public volatile Object c;

        R(CoroutineScope e) {
            this.e = e;
        }
    }
}
