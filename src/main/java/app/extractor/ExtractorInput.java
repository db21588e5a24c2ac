package app.extractor;

import app.datasource.DataReader;

/** A reader of media data with its read and peek positions. */
public class ExtractorInput {
    public final DataReader reader;
    public final long length;
    public long position;
    public long peekPosition;

    /**
     * peekPosition starts at 0, not at the given position.
     */
    public ExtractorInput(DataReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }
}
