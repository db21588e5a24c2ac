package app.trackoutput;

import app.dispatch.Format;
import app.media.SampleHolder;

/** Receives the format and samples of one track. */
public interface TrackOutput {
    void format(Format format);

    void sampleData(int size, SampleHolder data);

    /**
     * timeUs is in microseconds, like the other Us times in this media code.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
