// Stand-in for a flag set: the flags set in a, a(i) the i-th flag.
package u3;

import android.util.SparseBooleanArray;

public final class f_2 {
    public final SparseBooleanArray a;

    public f_2(SparseBooleanArray a) {
        this.a = a;
    }

    public int a(int index) {
        return a.keyAt(index);
    }
}
