// Stand-in for a media source holder: uid b, its media period ids c, first window index d.
package a2;

import java.util.ArrayList;
import java.util.List;

public final class x1_2 {
    public final Object b;
    public final List<Object> c = new ArrayList<>();
    public int d;

    public x1_2(Object b) {
        this.b = b;
    }
}
