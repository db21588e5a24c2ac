// Stand-in for audio capabilities: supported encodings and max channel count.
package c2;

public final class i {
    public static final i c = new i(new int[] {2}, 8);
    public static final i d = new i(new int[] {2, 5, 6}, 8);
    public final int[] a;
    public final int b;

    public i(int[] a, int b) {
        this.a = a;
        this.b = b;
    }
}
