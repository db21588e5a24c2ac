package app.datasource;

import java.io.IOException;

/** A source of media bytes. */
public interface DataReader {
    /**
     * Reads at most length bytes into buffer, starting at offset.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
