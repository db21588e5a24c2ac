// Stand-in for the rollouts state: the set of rollout assignments.
package k6;

import java.util.Set;

public final class d_2 {
    public final Set<?> a;

    public d_2(Set<?> a) {
        this.a = a;
    }
}
