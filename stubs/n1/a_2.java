// Stand-in for the transport destinations and the encodings they accept.
package n1;

import java.util.Collections;
import java.util.Set;

public final class a_2 {
    public static final a_2 e = new a_2(Collections.singleton(new m1.b_2("proto")));
    public final Set<m1.b_2> a;

    a_2(Set<m1.b_2> a) {
        this.a = a;
    }
}
