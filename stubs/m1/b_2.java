// Stand-in for a transport encoding, equal by name.
package m1;

public final class b_2 {
    public final String a;

    public b_2(String a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + a + "\"}";
    }
}
