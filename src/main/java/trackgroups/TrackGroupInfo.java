package trackgroups;

import app.dispatch.TrackFormat;

/** A group of tracks with the same content in different formats. */
public final class TrackGroupInfo {
    public final int length;
    public final TrackFormat[] formats;

    public TrackGroupInfo(TrackFormat... formats) {
        // Copied, so later changes to the caller's array do not reach this group.
        this.formats = formats.clone();
        this.length = formats.length;
    }
}
