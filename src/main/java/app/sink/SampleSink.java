/*
 * Contract for a consumer of samples: initialize receives the timestamp adjuster, track provider
 * and track-id source, and queueSampleWithTimestamp receives each SampleHolder.
 */
package app.sink;

import app.media.SampleHolder;
import app.media.TimestampAdjuster;
import app.track.TrackOutputs;
import app.trackoutput.TrackProvider;

/** Takes timestamped samples into a track. */
public interface SampleSink {
    void initialize(TimestampAdjuster timestampAdjuster, TrackProvider output, TrackOutputs trackOutputs);

    void queueSampleWithTimestamp(SampleHolder sampleHolder);
}
