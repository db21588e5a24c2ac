// Stand-in for the SDK's dependency-graph key: an interface, and whether it is provided as a set.
package p5;

public class h {
    private final Class<?> anInterface;
    private final boolean set;

    public h(Class<?> anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h && ((h) o).anInterface.equals(anInterface) && ((h) o).set == set;
    }

    @Override
    public int hashCode() {
        return (anInterface.hashCode() ^ 1000003) * 1000003 ^ Boolean.hashCode(set);
    }
}
