/*
 * Ceiling division for positive values: 7 over 3 gives (7+3-1)/3 = 3.
 */
package mathutil;

/** Integer arithmetic helpers. */
public final class MathHelper {
    private MathHelper() {
    }

    public static int divideRoundUp(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
