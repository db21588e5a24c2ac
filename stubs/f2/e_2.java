// Stand-in for an extractor-side interface.
package f2;

public interface e_2 {
}
