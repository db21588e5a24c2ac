// Stand-in for the Moloco SDK's scheduling scope.
package com.moloco.sdk.internal.scheduling;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class c_2 {
    public static final CoroutineScope a = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());

    private c_2() {
    }
}
