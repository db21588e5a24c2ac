// Stand-in for the SDK's media player interface.
package hg;

public interface b_2 {
}
