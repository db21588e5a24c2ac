// Stand-in for an HTTP response: status a, body channel c(), running in its own job.
package ci;

import io.ktor.utils.io.ByteReadChannel;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class a_2 implements CoroutineScope {
    public final int a;
    private final CoroutineContext context;
    private final ByteReadChannel body;

    public a_2(int a, CoroutineContext context, ByteReadChannel body) {
        this.a = a;
        this.context = context;
        this.body = body;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    public ByteReadChannel c() {
        return body;
    }
}
