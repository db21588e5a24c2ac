// Stand-in for the audio renderer; a is the audio sink it plays to.
package c2;

import android.content.Context;
import android.os.Handler;

public final class m0_2 extends a2.g {
    public final i0_2 a;

    public m0_2(Context context, mi.g selector, Handler handler, a2.k0 listener, i0_2 sink) {
        this.a = sink;
    }
}
