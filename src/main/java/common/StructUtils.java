/*
 * Copies each map entry into a protobuf Struct field, choosing the Value kind by the entry's Java
 * type.
 */
package common;

import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.Value;
import java.util.Map;

/** Turns plain maps into protobuf structs. */
public final class StructUtils {
    public static Struct.Builder toBuilder(Map<String, ?> map) {
        Struct.Builder builder = Struct.newBuilder();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                Value.Builder item = Value.newBuilder();
                if (value instanceof Number) {
                    // Every Number becomes a double, so an Integer 3 is stored as 3.0.
                    item.setNumberValue(((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    item.setBoolValue((Boolean) value);
                } else {
                    // Anything else, null included, is stored as its String.valueOf text, so null
                    // becomes "null".
                    item.setStringValue(String.valueOf(value));
                }
                builder.putFields(entry.getKey(), item.build());
            }
        }
        // Returned unbuilt so the caller can add fields; a null map gives an empty builder.
        return builder;
    }
}
