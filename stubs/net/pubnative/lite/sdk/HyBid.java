// Stand-in for the HyBid SDK entry point: keeps the atom setting and ends initialisation.
package net.pubnative.lite.sdk;

import android.app.Application;

public class HyBid {
    public static Boolean atomEnabled;

    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    public static void a(Application application, InitialisationListener listener, Boolean atomValue) {
        atomEnabled = atomValue;
        if (listener != null) {
            listener.onInitialisationFinished(true);
        }
    }
}
