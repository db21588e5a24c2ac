// Stand-in for the SDK's ad event tracker.
package cg;

import java.util.List;

public class d_2 {
    public d_2(Object source, List<?> urls, Object extra) {
    }
}
