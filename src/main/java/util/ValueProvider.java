package util;

/** Something that hands out a value on request. */
public interface ValueProvider {
    Object get();
}
