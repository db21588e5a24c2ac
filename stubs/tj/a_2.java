// Stand-in for the SDK's duration arithmetic on raw values: value shl 1, low bit 0 for nanoseconds, 1 for milliseconds.
package tj;

/**
 * Sums go through g: infinities first, then same-unit values added and renormalized, else mixed;
 * g(5, 6), 2 ms plus 3 ns, gives raw (2_000_003 << 1) in nanoseconds.
 */
public final class a_2 {
    private static final long MAX_NANOS = 4611686018426999999L;
    private static final long MAX_NANOS_IN_MILLIS = MAX_NANOS / 1_000_000;
    private static final long MAX_MILLIS = 4611686018427387903L;
    private static final long INFINITE = (MAX_MILLIS << 1) + 1;
    private static final long NEG_INFINITE = (-MAX_MILLIS << 1) + 1;

    private a_2() {
    }

    /** The sum of two raw durations. */
    public static long g(long a, long b) {
        boolean aInfinite = a == INFINITE || a == NEG_INFINITE;
        if (aInfinite) {
            if ((b != INFINITE && b != NEG_INFINITE) || (a ^ b) >= 0) return a;
            throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
        }
        if (b == INFINITE || b == NEG_INFINITE) return b;
        boolean aMillis = (a & 1) == 1;
        boolean bMillis = (b & 1) == 1;
        if (aMillis == bMillis) {
            long sum = (a >> 1) + (b >> 1);
            return aMillis ? ofMillis(sum) : ofNanos(sum);
        }
        return aMillis ? mixed(a >> 1, b >> 1) : mixed(b >> 1, a >> 1);
    }

    /** The negated raw duration. */
    public static long l(long raw) {
        return ((-(raw >> 1)) << 1) + (raw & 1);
    }

    private static long mixed(long millis, long nanos) {
        long resultMillis = millis + nanos / 1_000_000;
        if (resultMillis >= -MAX_NANOS_IN_MILLIS && resultMillis <= MAX_NANOS_IN_MILLIS) {
            return (resultMillis * 1_000_000 + nanos % 1_000_000) << 1;
        }
        return millisRaw(resultMillis);
    }

    private static long ofNanos(long nanos) {
        if (nanos >= -MAX_NANOS && nanos <= MAX_NANOS) return nanos << 1;
        return millisRaw(nanos / 1_000_000);
    }

    private static long ofMillis(long millis) {
        if (millis >= -MAX_NANOS_IN_MILLIS && millis <= MAX_NANOS_IN_MILLIS) return (millis * 1_000_000) << 1;
        return millisRaw(millis);
    }

    private static long millisRaw(long millis) {
        return (Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis)) << 1) + 1;
    }
}
