// Stand-in for a lazy initializer; kind 1 gives the holder's name.
package ah;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0<Object> {
    private final app.dispatch.DispatchHolder holder;

    public b_2(app.dispatch.DispatchHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return String.valueOf(holder.getTarget());
    }
}
