// Stand-in for the device's direct-playback encodings query.
package c2;

public final class h {
    public static int[] a() {
        return new int[] {2};
    }
}
