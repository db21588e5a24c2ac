/*
 * Tells, when no extractor reads a stream, whether the content is malformed and which data type
 * was read.
 */
package app.formats;

import java.io.IOException;

/** No extractor could read a stream. */
public class UnrecognizedFormatException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public UnrecognizedFormatException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }
}
