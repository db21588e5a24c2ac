// Stand-in for the SDK's ExoPlayer-based player.
package ig;

import android.content.Context;

public class b_2 implements hg.b_2 {
    public b_2(Context context) {
    }
}
