// Stand-in for the SDK's polymorphic serializer base: its base class in a_5.
package ik;

import kotlin.reflect.KClass;

public class c_2 {
    public final KClass<?> a_5;

    public c_2(KClass<?> baseClass) {
        a_5 = baseClass;
    }
}
