// Stand-in for a Moloco analytics service block: keeps the values it is run with, and the thread, and logs them.
package com.moloco.sdk.acm.services;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class c_2 implements Function2<Object, Object, Object> {
    public static final List<c_2> runs = new CopyOnWriteArrayList<>();

    public final Object a;
    public final Object b;
    public final int kind;
    public volatile String thread;

    public c_2(Object a, Object b, Continuation<?> completion, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        thread = Thread.currentThread().getName();
        runs.add(this);
        Log.i("acm", "run " + kind + ": " + a + ", " + b);
        return Unit.INSTANCE;
    }
}
