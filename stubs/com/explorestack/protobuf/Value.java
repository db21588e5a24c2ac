/*
 * toString gives the bare value, strings quoted, not protobuf text format.
 */
package com.explorestack.protobuf;

/** Protobuf Value stand-in: a plain message holding a string, number or boolean. */
public final class Value {
    private final Object value;

    private Value(Object value) {
        this.value = value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return value instanceof String ? '"' + (String) value + '"' : String.valueOf(value);
    }

    public static final class Builder {
        private Object value;

        public Builder setStringValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setNumberValue(double value) {
            this.value = value;
            return this;
        }

        public Builder setBoolValue(boolean value) {
            this.value = value;
            return this;
        }

        public Value build() {
            return new Value(value);
        }
    }
}
