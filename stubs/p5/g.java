// Stand-in for the SDK's dependency-graph node: its component (a), the nodes it needs (b) and the nodes that need it (c).
package p5;

import java.util.HashSet;

public class g {
    public final b_2<?> a;
    public final HashSet<g> b = new HashSet<>();
    public final HashSet<g> c = new HashSet<>();

    public g(b_2<?> component) {
        a = component;
    }
}
