// Stand-in for the task that hands a downstream-format event to the media source list's listener.
package a2;

import android.util.Pair;

public final class q1_2 implements Runnable {
    private final app.dispatch.DispatchHolder holder;
    private final Pair<Integer, e3.z> pair;
    private final e3.u_2 data;

    public q1_2(app.dispatch.DispatchHolder holder, Pair<Integer, e3.z> pair, e3.u_2 data, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.data = data;
    }

    @Override
    public void run() {
        ((y1_2) holder.getHelper()).i.s(pair.first, pair.second, data);
    }
}
