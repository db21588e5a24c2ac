// Stand-in for the SDK's int progression (first..last with a step), shown as in Kotlin.
package qj;

public class h {
    public final int a;
    public final int b;
    public final int c;

    public h(int first, int last, int step) {
        a = first;
        b = last;
        c = step;
    }

    @Override
    public String toString() {
        return c == 1 ? a + ".." + b : c > 0 ? a + ".." + b + " step " + c : a + " downTo " + b + " step " + -c;
    }
}
