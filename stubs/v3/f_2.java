// Stand-in for the video renderer.
package v3;

import android.content.Context;
import android.os.Handler;

public final class f_2 extends a2.g {
    public f_2(Context context, mi.g selector, Handler handler, a2.k0 listener) {
    }
}
