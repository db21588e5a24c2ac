// Stand-in for the ad's load-state mapping task (kind 9): passes the state on as the ad's state.
package com.moloco.sdk.internal.publisher

import kotlin.coroutines.Continuation

class e1_2(arity: Int, completion: Continuation<*>?, kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(state: Any?): Any? = state
}
