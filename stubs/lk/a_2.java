// Stand-in for the SDK's composite decoder: c gives its serializers module.
package lk;

import kotlinx.serialization.modules.SerializersModule;

public interface a_2 {
    SerializersModule c();
}
