// Stand-in for a media extractor of the fallback family.
package g2;

public interface i {
}
