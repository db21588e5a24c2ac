// Stand-in for the media player's handler wrapper.
package u3;

import android.os.Handler;

public final class w_2 {
    private final Handler handler;

    public w_2(Handler handler) {
        this.handler = handler;
    }

    public boolean c(Runnable runnable) {
        return handler.post(runnable);
    }
}
