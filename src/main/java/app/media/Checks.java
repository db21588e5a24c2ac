/*
 * Guards media state: checkStateNotNull throws a bare IllegalStateException on null and otherwise
 * returns its argument unchanged.
 */
package app.media;

/** Media state assertions. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) throw new IllegalStateException();
        return reference;
    }
}
