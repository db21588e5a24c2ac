// Stand-in for the SDK's lazy factory: a real kotlin.Lazy in the matching thread-safety mode.
package mj;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class a_2 {
    private a_2() {
    }

    public static <T> Lazy<T> H(ui.h mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }
}
