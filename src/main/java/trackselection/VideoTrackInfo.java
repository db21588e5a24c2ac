package trackselection;

import app.dispatch.TrackFormat;
import trackgroups.TrackGroupInfo;

/** A selectable video track: its format, renderer support and whether it fits the viewport. */
public final class VideoTrackInfo {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final TrackFormat format;
    public final SelectionParams params;
    public final int support;
    public final int adaptiveSupport;
    public final boolean withinViewport;

    public VideoTrackInfo(int rendererIndex, TrackGroupInfo group, int trackIndex, SelectionParams params, int support, int adaptiveSupport, boolean withinViewport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.params = params;
        this.support = support;
        this.adaptiveSupport = adaptiveSupport;
        this.withinViewport = withinViewport;
    }
}
