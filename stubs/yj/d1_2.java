// Stand-in for the sharing start policies.
package yj;

public final class d1_2 {
    public static final d1_2 a = new d1_2();
}
