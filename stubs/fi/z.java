// Stand-in for the SDK's parameters builder.
package fi;

public class z extends ji.l_2 {
    public z(int size) {
        super(size);
    }
}
