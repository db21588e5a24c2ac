// Stand-in for the media player's device facts: SDK level, maker, TV check.
package u3;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public final class y_2 {
    public static final int a = Build.VERSION.SDK_INT;
    public static String c = Build.MANUFACTURER;

    public static boolean B(Context context) {
        UiModeManager ui = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
