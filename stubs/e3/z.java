// Stand-in for a media period id: period uid a and window sequence number d.
package e3;

public final class z {
    public final Object a;
    public final long d;

    public z(Object a, long d) {
        this.a = a;
        this.d = d;
    }

    public z b(Object newUid) {
        return a.equals(newUid) ? this : new z(newUid, d);
    }
}
