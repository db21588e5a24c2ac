package app.functions;

import java.util.function.Function;

/** Maps an object to the simple name of its class. */
public class IndexedFunction implements Function<Object, Object> {
    public IndexedFunction(int kind) {
    }

    @Override
    public Object apply(Object item) {
        // A null item throws NullPointerException. An anonymous class gives an empty name. kind is
        // not used.
        return item.getClass().getSimpleName();
    }
}
