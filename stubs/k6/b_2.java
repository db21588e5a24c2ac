// Stand-in for a rollout assignment and its builder; a() checks the fields and gives an equal-by-value copy.
package k6;

import java.util.Objects;

public final class b_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public long e;
    public byte f;

    public b_2 a() {
        if (f != 1 || a == null || b == null || c == null || d == null) {
            throw new IllegalStateException("Missing required properties");
        }
        b_2 built = new b_2();
        built.a = a;
        built.b = b;
        built.c = c;
        built.d = d;
        built.e = e;
        built.f = f;
        return built;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof b_2)) {
            return false;
        }
        b_2 x = (b_2) o;
        return a.equals(x.a) && b.equals(x.b) && c.equals(x.c) && d.equals(x.d) && e == x.e;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d, e);
    }
}
