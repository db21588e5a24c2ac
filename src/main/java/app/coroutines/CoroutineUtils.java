/*
 * Passes suspending blocks and launches straight to kotlinx.coroutines builders.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Runs suspending blocks in other contexts. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static Object withContext(CoroutineContext context, Function2<Object, Object, Object> block, Continuation<Object> continuation) {
        // The result is either the block's value or the suspension marker, as returned by the
        // builder.
        return BuildersKt.withContext(context, block, continuation);
    }

    /** Bit 2 of defaults leaves start at its default. */
    public static Job launch(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<Object, Object, Object> block, int defaults) {
        // For example, defaults 3 gives 3 & 2 = 2, so DEFAULT is used; defaults 1 gives 0, so the
        // passed start is used.
        return BuildersKt.launch(scope, context, (defaults & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }
}
