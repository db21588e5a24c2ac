// Stand-in for media load data.
package e3;

public final class u_2 {
}
