// Stand-in for Compose's LocalContext: the context of the current composition.
package androidx.compose.ui.platform;

import android.content.Context;

public final class LocalContext {
    /**
     * Null until assigned; Compose's LocalContext gives the context of the current composition.
     */
    public static volatile Context current;
}
