// Stand-in for the SDK's metadata input buffer: the sample's bytes in f.
package ne;

import java.nio.ByteBuffer;

public class a_2 {
    public ByteBuffer f;
}
