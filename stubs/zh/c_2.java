// Stand-in for a small builder whose fields c, d and e its users fill (transport factory, audio sink settings).
package zh;

public final class c_2 {
    public Object c;
    public Object d;
    public Object e;

    public c_2(int kind) {
    }

    public c_2(Object[] items) {
        this.c = items;
    }
}
