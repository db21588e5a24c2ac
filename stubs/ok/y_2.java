// Stand-in for the SDK's encoder: c gives its serializers module.
package ok;

import kotlinx.serialization.modules.SerializersModule;

public interface y_2 {
    SerializersModule c();
}
