// Stand-in for the SDK's dependency cycle exception.
package p5;

public class j extends RuntimeException {
    public j(String message) {
        super(message);
    }
}
