// Stand-in for the SDK's transport bound to a context and encoding (hands events to the runtime), also its ad event tracker.
package cg;

import android.util.Log;
import java.util.List;

public final class d_2 {
    private final Object encoding;
    private final p1.s_2 runtime;

    public d_2(p1.i context, m1.b_2 encoding, Object transformer, p1.s_2 runtime, int kind) {
        this.encoding = encoding;
        this.runtime = runtime;
    }

    public d_2(Object source, List<?> urls, Object extra) {
        this.encoding = null;
        this.runtime = null;
    }

    public void a(Object event) {
        runtime.sent.add(event);
        Log.i("Transport", encoding + " " + event);
    }
}
