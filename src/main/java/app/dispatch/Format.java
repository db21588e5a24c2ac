/*
 * A track format of mime type and time offset that can be turned back into a builder.
 */
package app.dispatch;

/** The format of a media track. */
public class Format {
    public final String mimeType;
    public final long timeOffsetUs;

    public Format(FormatBuilder builder) {
        mimeType = builder.mimeType;
        timeOffsetUs = builder.timeOffsetUs;
    }

    public FormatBuilder buildUpon() {
        // A fresh builder, so editing it never changes this format; new Format(f.buildUpon()) has
        // the same field values.
        FormatBuilder builder = new FormatBuilder();
        builder.mimeType = mimeType;
        builder.timeOffsetUs = timeOffsetUs;
        return builder;
    }
}
