// Stand-in for the task that hands a load error to the media source list's listener.
package a2;

import android.util.Pair;
import java.io.IOException;

public final class v1_2 implements Runnable {
    private final app.dispatch.DispatchHolder holder;
    private final Pair<Integer, e3.z> pair;
    private final e3.p_2 info;
    private final e3.u_2 data;
    private final IOException error;
    private final boolean canceled;

    public v1_2(app.dispatch.DispatchHolder holder, Pair<Integer, e3.z> pair, e3.p_2 info, e3.u_2 data,
            IOException error, boolean canceled, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.info = info;
        this.data = data;
        this.error = error;
        this.canceled = canceled;
    }

    @Override
    public void run() {
        ((y1_2) holder.getHelper()).i.m(pair.first, pair.second, info, data, error, canceled);
    }
}
