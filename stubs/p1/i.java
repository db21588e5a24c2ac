// Stand-in for the transport context: the destination events go to.
package p1;

public final class i {
    public final Object a;

    public i(Object a) {
        this.a = a;
    }
}
