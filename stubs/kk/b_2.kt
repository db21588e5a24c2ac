// Stand-in for the SDK's contextual serial descriptor: original in a, captured class in b.
package kk

import kotlin.reflect.KClass
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(SealedSerializationApi::class)
class b_2(@JvmField val a: SerialDescriptor, @JvmField val b: KClass<*>) : SerialDescriptor by a {
    override val serialName: String = "${a.serialName}<${b.simpleName}>"
}
