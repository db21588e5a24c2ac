// Stand-in for the task that hands a load event (kind 0 started, 1 completed, 2 canceled) to the media source list's listener.
package a2;

import android.util.Pair;

public final class u1_2 implements Runnable {
    private final app.dispatch.DispatchHolder holder;
    private final Pair<Integer, e3.z> pair;
    private final e3.p_2 info;
    private final e3.u_2 data;
    private final int kind;

    public u1_2(app.dispatch.DispatchHolder holder, Pair<Integer, e3.z> pair, e3.p_2 info, e3.u_2 data, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.info = info;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        e3.e0_2 listener = ((y1_2) holder.getHelper()).i;
        if (kind == 0) {
            listener.i(pair.first, pair.second, info, data);
        } else if (kind == 1) {
            listener.j(pair.first, pair.second, info, data);
        } else {
            listener.h(pair.first, pair.second, info, data);
        }
    }
}
