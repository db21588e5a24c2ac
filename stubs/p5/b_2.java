// Stand-in for the SDK's component: the interfaces it provides (b), what it needs (c), its kind (e: 0 value, else set).
package p5;

import java.util.Set;

public class b_2<T> {
    /** A need: the interface (a), its kind (b: 0 optional, 1 required, 2 set), its injection (c: 0 direct, else provider). */
    public static final class Dependency {
        public final Class<?> a;
        public final int b;
        public final int c;

        public Dependency(Class<?> anInterface, int type, int injection) {
            a = anInterface;
            b = type;
            c = injection;
        }
    }

    public final Set<Class<? super T>> b;
    public final Set<Dependency> c;
    public final int e;

    public b_2(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, int type) {
        b = providedInterfaces;
        c = dependencies;
        e = type;
    }
}
