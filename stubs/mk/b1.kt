// Stand-in for the SDK's polymorphic-serializer errors (kotlinx-serialization's SerializationException).
package mk

import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

object b1 {
    @JvmStatic
    fun k(subClassName: String?, baseClass: KClass<*>): Nothing = throw SerializationException(
        if (subClassName == null) {
            "Class discriminator was missing and no default serializers were registered in the polymorphic scope of '${baseClass.simpleName}'."
        } else {
            "Serializer for subclass '$subClassName' is not found in the polymorphic scope of '${baseClass.simpleName}'."
        }
    )
}
