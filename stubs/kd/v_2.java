// Stand-in for the SDK's "no when branch matched" error.
package kd;

public class v_2 extends RuntimeException {
    public v_2() {
    }
}
