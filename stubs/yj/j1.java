// Stand-in for a state flow as a plain type.
package yj;

public interface j1 {
}
