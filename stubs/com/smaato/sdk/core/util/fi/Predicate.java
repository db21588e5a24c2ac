package com.smaato.sdk.core.util.fi;

/** Smaato functional Predicate stand-in. */
public interface Predicate<T> {
    boolean test(T t);
}
