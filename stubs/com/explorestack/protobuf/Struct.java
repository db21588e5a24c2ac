/*
 * getFieldsMap returns a mutable copy, unlike protobuf's read-only map.
 */
package com.explorestack.protobuf;

import java.util.LinkedHashMap;
import java.util.Map;

/** Protobuf Struct stand-in: a plain message of named values. */
public final class Struct {
    private final Map<String, Value> fields;

    private Struct(Map<String, Value> fields) {
        this.fields = fields;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Map<String, Value> getFieldsMap() {
        return fields;
    }

    @Override
    public String toString() {
        return fields.toString();
    }

    public static final class Builder {
        private final Map<String, Value> fields = new LinkedHashMap<>();

        public Builder putFields(String key, Value value) {
            fields.put(key, value);
            return this;
        }

        public Struct build() {
            return new Struct(new LinkedHashMap<>(fields));
        }
    }
}
