// Stand-in for the SDK's MediaPlayer-based player.
package jg;

import android.content.Context;

public class e_2 implements hg.b_2 {
    public e_2(Context context) {
    }
}
