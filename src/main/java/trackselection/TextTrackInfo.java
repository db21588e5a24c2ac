/*
 * Describes one track of a group for a renderer. Its format is taken from the group by index at
 * construction, and the audio-language match is computed once.
 */
package trackselection;

import app.dispatch.TrackFormat;
import trackgroups.TrackGroupInfo;

/** A selectable text track: its format, renderer support and whether it matches the selected audio language. */
public final class TextTrackInfo {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final TrackFormat format;
    public final SelectionParams params;
    public final int support;
    public final boolean matchesAudioLanguage;

    public TextTrackInfo(int rendererIndex, TrackGroupInfo group, int trackIndex, SelectionParams params, int support, String audioLanguage) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        // A trackIndex outside the group's formats throws ArrayIndexOutOfBoundsException.
        this.format = group.formats[trackIndex];
        this.params = params;
        this.support = support;
        // A null audio language never matches. The comparison is exact, so "en" does not match
        // "en-US".
        this.matchesAudioLanguage = audioLanguage != null && audioLanguage.equals(format.language);
    }
}
