/*
 * Declares the checks and setup an extractor gives for its container format.
 */
package app.extractor;

import app.extraction.ExtractorOutput;
import java.io.IOException;

/** Reads one container format. */
public interface Extractor {
    boolean sniff(ExtractorInput input) throws IOException;

    Object sniffFailure();

    void init(ExtractorOutput output);
}
