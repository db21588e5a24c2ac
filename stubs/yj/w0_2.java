// Stand-in for a mutable state flow as a plain type.
package yj;

public interface w0_2 extends j1 {
}
