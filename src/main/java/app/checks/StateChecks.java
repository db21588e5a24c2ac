/*
 * Fails fast when a state condition does not hold.
 */
package app.checks;

/** State assertions. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void check(boolean expression) {
        // The exception has no message.
        if (!expression) throw new IllegalStateException();
    }
}
