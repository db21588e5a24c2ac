// Stand-in for a provider handed to the holder.
package y5;

public interface a_2 {
}
