/*
 * toString gives just the quoted value, not protobuf's text format.
 */
package com.explorestack.protobuf;

/** Protobuf StringValue stand-in: a plain message holding one string. */
public final class StringValue {
    private final String value;

    private StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return '"' + value + '"';
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(StringValue prototype) {
        return new Builder().mergeFrom(prototype);
    }

    public static final class Builder {
        private String value = "";

        /**
         * Accepts null, unlike protobuf, which throws.
         */
        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        /** As in proto3: a non-empty value of the other message replaces this one. */
        public Builder mergeFrom(StringValue other) {
            if (!other.value.isEmpty()) {
                value = other.value;
            }
            return this;
        }

        public StringValue build() {
            return new StringValue(value);
        }

        public StringValue buildPartial() {
            return new StringValue(value);
        }
    }
}
