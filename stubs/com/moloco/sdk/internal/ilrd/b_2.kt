// Stand-in for the ad SDK's image fetch task: loads the uri with the loader.
package com.moloco.sdk.internal.ilrd

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.n_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class b_2(private val uri: String, private val loader: n_2, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = loader.a(uri)
}
