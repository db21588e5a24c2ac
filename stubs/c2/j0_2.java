// Stand-in for the audio sink's default setting.
package c2;

public final class j0_2 {
    public static final j0_2 a = new j0_2();
}
