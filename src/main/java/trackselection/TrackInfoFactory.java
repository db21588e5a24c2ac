package trackselection;

import immutables.FrozenList;
import trackgroups.TrackGroupInfo;

/** Builds the selectable tracks of one group for a renderer. */
public interface TrackInfoFactory {
    FrozenList createTracks(int rendererIndex, TrackGroupInfo group, int[] supports);
}
