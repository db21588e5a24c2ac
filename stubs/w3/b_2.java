// Stand-in for the camera-motion renderer.
package w3;

public final class b_2 extends a2.g {
}
