package zc;

/** Obfuscated SDK runnable stand-in: work with its own error handler. */
public interface SafeRunnable {
    void execute() throws Throwable;

    void onError(Throwable error);
}
