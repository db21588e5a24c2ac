// Stand-in for the SDK's parameters built from a map of values.
package fi;

import java.util.List;
import java.util.Map;

public class a0_2 implements x_2 {
    public final Map<String, List<String>> a;

    public a0_2(Map<String, List<String>> values) {
        a = values;
    }
}
