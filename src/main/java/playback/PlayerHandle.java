package playback;

/** The player whose events are reported. */
public final class PlayerHandle {
}
