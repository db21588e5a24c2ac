package playback;

/** The timeline that event times refer to. */
public final class PlaybackTimeline {
}
