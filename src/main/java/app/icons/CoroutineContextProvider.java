package app.icons;

import kotlin.coroutines.CoroutineContext;

/** Hands out the coroutine context that scoped work is launched in. */
public class CoroutineContextProvider {
    private final CoroutineContext context;

    public CoroutineContextProvider(CoroutineContext context) {
        // The same context is returned on every call.
        this.context = context;
    }

    public CoroutineContext context() {
        return context;
    }
}
