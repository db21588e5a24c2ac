// Stand-in for load event info.
package e3;

public final class p_2 {
}
