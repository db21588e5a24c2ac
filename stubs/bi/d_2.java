// Stand-in for an HTTP request builder: url a_5, execution job e.
package bi;

public final class d_2 {
    public Object a_5;
    public Object e;

    public d_2 d(d_2 from) {
        a_5 = from.a_5;
        return this;
    }
}
