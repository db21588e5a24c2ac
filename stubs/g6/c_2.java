// Stand-in for the remote config client exception.
package g6;

public class c_2 extends Exception {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
