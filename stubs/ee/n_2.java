// Stand-in for a media extractor.
package ee;

public interface n_2 {
}
