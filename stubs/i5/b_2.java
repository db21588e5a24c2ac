// Stand-in for the SDK's range helpers: a value coerced into [min, max].
package i5;

public final class b_2 {
    private b_2() {
    }

    public static long Y(long value, long min, long max) {
        if (min > max) throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        return value < min ? min : Math.min(value, max);
    }
}
