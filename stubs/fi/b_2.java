// Stand-in for the SDK's URL codecs: d decodes a query component with ktor's codec.
package fi;

import io.ktor.http.CodecsKt;
import kotlin.text.Charsets;

public final class b_2 {
    private b_2() {
    }

    /** Bits of defaults: 1 start (0), 2 end (length), 4 plusIsSpace (false), 8 charset (UTF-8); a clear 4 decodes '+' as space. */
    public static String d(int start, int end, int defaults, String text) {
        return CodecsKt.decodeURLQueryComponent(text, (defaults & 1) != 0 ? 0 : start,
                (defaults & 2) != 0 ? text.length() : end, (defaults & 4) == 0, Charsets.UTF_8);
    }
}
