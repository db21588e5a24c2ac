// Stand-in for the SDK's nullable wrapper of a serial descriptor (original in a).
package mk

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(SealedSerializationApi::class)
class k1_2(@JvmField val a: SerialDescriptor) : SerialDescriptor by a {
    override val serialName: String = a.serialName + "?"
    override val isNullable: Boolean get() = true
}
