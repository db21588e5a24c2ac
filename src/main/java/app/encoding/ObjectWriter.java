/*
 * Bundles the output stream with the object encoders, value encoders and fallback encoder, held
 * exactly as given.
 */
package app.encoding;

import app.encoders.ObjectEncoder;
import java.io.OutputStream;
import java.util.Map;

/** The output and encoders that an object encoder writes with. */
public class ObjectWriter {
    public final OutputStream output;
    /**
     * Untyped maps, kept as passed and not copied.
     */
    public final Map<?, ?> objectEncoders;
    public final Map<?, ?> valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ObjectWriter(OutputStream output, Map<?, ?> objectEncoders, Map<?, ?> valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
