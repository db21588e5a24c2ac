// Stand-in for an AndroidX string helper.
package androidx.fragment.app;

public final class a_2 {
    private a_2() {
    }

    /** The prefix followed by the value. */
    public static String o(Object value, String prefix) {
        return prefix + value;
    }
}
