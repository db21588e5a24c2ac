package com.explorestack.protobuf;

/** Protobuf Int32Value stand-in: a plain message holding one int. */
public final class Int32Value {
    private final int value;

    private Int32Value(int value) {
        this.value = value;
    }

    public static Int32Value of(int value) {
        return new Int32Value(value);
    }

    public int getValue() {
        return value;
    }
}
