// Stand-in for the SDK's logger: prints each line.
package vi;

public final class g0 {
    private g0() {
    }

    public static void a(String tag, String message) {
        System.out.println(tag + ": " + message);
    }
}
