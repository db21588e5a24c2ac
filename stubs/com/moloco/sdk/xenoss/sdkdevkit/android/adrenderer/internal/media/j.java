// Stand-in for a successful media load: the local file a.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;

public final class j extends k_2 {
    public final File a;

    public j(File a) {
        this.a = a;
    }
}
