package xk;

import java.util.HashMap;
import java.util.Map;

/** Obfuscated Div variable scope stand-in: variables by name. */
public class VariableScope {
    public final Map<String, Object> values = new HashMap<>();

    public Object findValue(String name) {
        return values.get(name);
    }
}
