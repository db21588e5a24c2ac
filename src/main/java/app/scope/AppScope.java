/*
 * Provides a coroutine scope whose context is built once per instance on the Default dispatcher.
 */
package app.scope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** The application's coroutine scope. */
public class AppScope implements CoroutineScope {
    /**
     * Builds a scope on Dispatchers.Default and keeps only its context; CoroutineScope(...) adds a
     * Job when the context has none.
     */
    private final CoroutineContext context = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()).getCoroutineContext();

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
