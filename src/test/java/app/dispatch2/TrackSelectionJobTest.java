/*
 * Checks the track lists that a TaskDispatcher builds for one track group from SelectionParams.
 * Video tracks get a withinViewport flag from the viewport size and orientation setting, and text
 * tracks get a flag for matching the given audio language.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import app.dispatch.TrackFormat;
import immutables.FrozenList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import trackgroups.TrackGroupInfo;
import trackselection.*;

@RunWith(RobolectricTestRunner.class)
public class TrackSelectionJobTest {
    /**
     * Passes an all-zero int array sized to the formats and returns each video track's
     * withinViewport flag in format order.
     */
    private static boolean[] withinViewport(SelectionParams params, TrackFormat... formats) {
        FrozenList tracks = new TaskDispatcher(18, params, new int[]{0, 7})
                .createTracks(1, new TrackGroupInfo(formats), new int[formats.length]);
        boolean[] within = new boolean[tracks.size()];
        for (int i = 0; i < within.length; i++) {
            within[i] = ((VideoTrackInfo) tracks.get(i)).withinViewport;
        }
        return within;
    }

    private static TrackFormat size(int width, int height) {
        return new TrackFormat(width, height, null);
    }

    /**
     * In the first case the 1920x1080 format is larger than the limit, and the portrait and
     * unknown-size formats are outside as well.
     */
    @Test
    public void videoTracksAreMarkedWithinTheViewport() {
        // The smallest format covering 98 % of the fitted size sets the limit.
        assertArrayEquals(new boolean[]{false, true, true, false, false}, withinViewport(new SelectionParams(1280, 720, true),
                size(1920, 1080), size(1254, 706), size(640, 360), size(1080, 1920), size(-1, -1)));
        // Portrait formats: swapped viewport only when the orientation may change.
        assertArrayEquals(new boolean[]{true, true}, withinViewport(new SelectionParams(1280, 720, true),
                size(720, 1280), size(480, 854)));
        // With the orientation fixed, the viewport is not swapped, and the larger portrait format
        // drops out.
        assertArrayEquals(new boolean[]{false, true}, withinViewport(new SelectionParams(1280, 720, false),
                size(720, 1280), size(480, 854)));
        // No viewport bound: every track, unknown sizes too.
        assertArrayEquals(new boolean[]{true, true}, withinViewport(new SelectionParams(Integer.MAX_VALUE, 720, true),
                size(3840, 2160), size(-1, -1)));
    }

    @Test
    public void textTracksCarryTheLanguageMatch() {
        // Each format's language is compared with "de", and the int array supplies one value per
        // track, in order.
        FrozenList tracks = new TaskDispatcher(19, new SelectionParams(0, 0, false), "de").createTracks(2,
                new TrackGroupInfo(new TrackFormat(-1, -1, "de"), new TrackFormat(-1, -1, "en")), new int[]{4, 3});
        assertTrue(((TextTrackInfo) tracks.get(0)).matchesAudioLanguage);
        assertFalse(((TextTrackInfo) tracks.get(1)).matchesAudioLanguage);
    }
}
