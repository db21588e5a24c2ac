package app.addata;

/** The description of an error that is reported. */
public class ErrorDescription {
    public final String message;

    public ErrorDescription(String message) {
        // The text is kept as given, without checks.
        this.message = message;
    }
}
