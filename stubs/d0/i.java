// Stand-in for a media component interface.
package d0;

public interface i {
}
