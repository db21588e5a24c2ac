package app.encoders;

import app.encoding.ObjectWriter;
import java.io.IOException;

/** Encodes one type of object. */
public interface ObjectEncoder {
    /**
     * Write failures of the output stream leave as IOException.
     */
    void encode(Object value, ObjectWriter writer) throws IOException;
}
