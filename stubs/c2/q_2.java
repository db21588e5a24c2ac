// Stand-in for the SDK's bad content-type format exception.
package c2;

public class q_2 extends RuntimeException {
    public q_2(String message, int flags) {
        super(message);
    }
}
