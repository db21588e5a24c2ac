package zh;

/** Obfuscated SDK scope holder stand-in: a coroutine scope and its context provider. */
public class ScopeHolder {
    public final Object scope;
    public final Object contextProvider;

    public ScopeHolder(Object scope, Object contextProvider) {
        this.scope = scope;
        this.contextProvider = contextProvider;
    }
}
