// Stand-in for a remote config cache: c() gives the cached container or null.
package h6;

public final class e_2 {
    private final g container;

    public e_2(g container) {
        this.container = container;
    }

    public g c() {
        return container;
    }
}
