// Stand-in for an HTTP call: its request a and response d().
package th;

public final class c_2 {
    public final bi.d_2 a;
    private final ci.a_2 response;

    public c_2(bi.d_2 a, ci.a_2 response) {
        this.a = a;
        this.response = response;
    }

    public ci.a_2 d() {
        return response;
    }
}
