// Stand-in for the SDK's string values builder: names in insertion order, each with its list of values.
package ji;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class l_2 {
    public final Map<String, List<String>> c;

    public l_2(int size) {
        c = new LinkedHashMap<>(size);
    }

    public Set<Map.Entry<String, List<String>>> a() {
        return c.entrySet();
    }

    public void c(String name, Iterable<String> values) {
        List<String> list = c.computeIfAbsent(name, k -> new ArrayList<>());
        for (String value : values) list.add(value);
    }

    public Set<String> names() {
        return c.keySet();
    }

    public List<String> d(String name) {
        return c.get(name);
    }
}
