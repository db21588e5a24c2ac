package app.trackoutput;

/** Creates the output of a track. */
public interface TrackProvider {
    TrackOutput track(int id, int type);
}
