package androidx.compose.ui.text.platform.extensions;

import java.util.concurrent.ExecutorService;

/** Compose helper stand-in: closes an executor. */
public final class a_2 {
    public static void d(ExecutorService executor) {
        executor.shutdown();
    }
}
