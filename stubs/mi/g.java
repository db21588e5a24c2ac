// Stand-in for the media codec selector.
package mi;

public final class g {
    public g(int kind) {
    }
}
