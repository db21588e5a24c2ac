// Stand-in for the media player's listener handed to renderers.
package a2;

public interface k0 {
}
