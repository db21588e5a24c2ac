package vi;

import java.util.Collections;
import java.util.Map;
import ui.Pair2;

/** Obfuscated map helper stand-in: a map of one pair. */
public final class MapUtils {
    public static <K, V> Map<K, V> mapOf(Pair2<K, V> pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }
}
