package app.encoders;

/** An object could not be encoded. */
public class EncodingException extends RuntimeException {
    /**
     * The exception is unchecked, so encoders can throw it without declaring it.
     */
    public EncodingException(String message) {
        super(message);
    }
}
