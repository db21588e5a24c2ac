// Stand-in for the event transport runtime: keeps every event sent through it in memory.
package p1;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * b(context) creates the one shared instance, which a() requires first; c(destination) fills a
 * factory bound to this runtime.
 */
public final class s_2 {
    private static s_2 instance;
    public final List<Object> sent = Collections.synchronizedList(new ArrayList<>());

    public static synchronized void b(Context context) {
        Objects.requireNonNull(context, "context");
        if (instance == null) {
            instance = new s_2();
        }
    }

    public static synchronized s_2 a() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public zh.c_2 c(n1.a_2 destination) {
        zh.c_2 factory = new zh.c_2(0);
        factory.c = destination.a;
        factory.d = new i(destination);
        factory.e = this;
        return factory;
    }
}
