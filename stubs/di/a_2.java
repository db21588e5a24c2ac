// Stand-in for the HTTP client's cancellation unwrapping: the cause behind a cancellation.
package di;

public final class a_2 {
    public static Throwable a(Throwable cancellation) {
        Throwable cause = cancellation.getCause();
        return cause != null ? cause : cancellation;
    }
}
