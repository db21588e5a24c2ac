// Stand-in for the text renderer.
package g3;

import android.os.Looper;

public final class l_2 extends a2.g {
    public l_2(a2.k0 output, Looper looper) {
    }
}
