// Stand-in for the media player's renderer base.
package a2;

public abstract class g {
}
