package app.icons;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/** The coroutine contexts that work is run on. */
public class ContextProvider {
    public CoroutineContext io() {
        // The IO dispatcher, a shared pool meant for blocking calls.
        return Dispatchers.getIO();
    }
}
