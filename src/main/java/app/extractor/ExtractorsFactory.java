package app.extractor;

import android.net.Uri;
import java.util.Map;

/** Creates the extractors that may read a stream. */
public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map<?, ?> headers);
}
