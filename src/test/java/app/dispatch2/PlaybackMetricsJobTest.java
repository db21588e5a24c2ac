/*
 * Follows a downstream format change from a SourceEventDispatcher, through an AnalyticsCollector,
 * into a MetricsListener that keeps one pending format per track type. source() wires the chain as
 * source to collector to listener. Each test then feeds LoadData values and reads back the
 * listener's pending formats or its recorded rounds. In the first LoadData argument, 2, 1 and 3
 * select the video, audio and text slots, 0 also lands in video, and 5 selects none.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import analytics.*;
import io.bidmachine.media3.common.b_2;
import mediasource.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playback.*;
import sourcedispatch.SourceEventDispatcher;

@RunWith(RobolectricTestRunner.class)
public class PlaybackMetricsJobTest {
    private final SessionManager sessions = new SessionManager();
    private final MetricsListener listener = new MetricsListener(sessions);
    private final AnalyticsCollector collector = new AnalyticsCollector(new PlayerHandle(), new PlaybackTimeline());

    private SourceEventDispatcher source(PeriodId periodId) {
        collector.addListener(listener);
        // The 3 passed here is the window index that the round's event time is expected to carry.
        SourceEventDispatcher source = new SourceEventDispatcher(3, periodId);
        source.addListener(collector);
        return source;
    }

    @Test
    public void formatChangesGoToThePendingFormatOfTheirTrackType() {
        PeriodId period = new PeriodId("p");
        SourceEventDispatcher source = source(period);
        b_2 video = new b_2(), audio = new b_2(), text = new b_2();
        source.downstreamFormatChanged(new LoadData(2, video, 1));
        source.downstreamFormatChanged(new LoadData(1, audio, 2));
        source.downstreamFormatChanged(new LoadData(3, text, 3));
        // Type 5 matches no pending slot, so the three formats set above stay in place.
        source.downstreamFormatChanged(new LoadData(5, new b_2(), 4));
        assertSame(video, listener.pendingVideoFormat.format);
        // The pending format is tagged with the session id that the SessionManager gives for this
        // period.
        assertEquals(sessions.sessionIdFor(null, period), listener.pendingVideoFormat.sessionId);
        assertSame(audio, listener.pendingAudioFormat.format);
        assertSame(text, listener.pendingTextFormat.format);
        // Type 0 also writes the video slot and replaces the earlier video format.
        source.downstreamFormatChanged(new LoadData(0, text, 1));
        assertSame(text, listener.pendingVideoFormat.format);
    }

    @Test
    public void formatChangeWithoutPeriodIsIgnored() {
        // Without a period id the change never reaches any pending slot.
        source(null).downstreamFormatChanged(new LoadData(2, new b_2(), 1));
        assertNull(listener.pendingVideoFormat);
    }

    @Test
    public void eachRoundReachesListenersWithItsEventTimes() {
        source(new PeriodId("p")).downstreamFormatChanged(new LoadData(2, new b_2(), 1));
        assertEquals(1, listener.rounds.size());
        // windowIndex 3 comes from the SourceEventDispatcher built in source(), not from the
        // LoadData.
        assertEquals(3, listener.rounds.get(0).eventTime(AnalyticsCollector.EVENT_DOWNSTREAM_FORMAT_CHANGED).windowIndex);
    }
}
