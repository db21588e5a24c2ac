// Stand-in for an audio processor.
package c2;

public interface l_2 {
}
