// Stand-in for the SDK's metadata: the entries that a decoder found.
package dd;

import java.util.List;

public class d0_2 {
    public final List<?> a;

    public d0_2(List<?> entries) {
        a = entries;
    }
}
