// Stand-in for the HyBid SDK entry point: keeps the device-info messages and the atom setting, ends initialisation.
package net.pubnative.lite.sdk;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;

public class HyBid {
    public static final List<String> deviceInfoLoaded = new ArrayList<>();
    public static Boolean atomEnabled;

    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    public static void c(String msg) {
        deviceInfoLoaded.add(msg);
        System.out.println("HyBid device info loaded: " + msg);
    }

    public static void a(Application application, InitialisationListener listener, Boolean atomValue) {
        atomEnabled = atomValue;
        if (listener != null) {
            listener.onInitialisationFinished(true);
        }
    }
}
