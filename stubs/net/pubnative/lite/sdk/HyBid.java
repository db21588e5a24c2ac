package net.pubnative.lite.sdk;

import java.util.ArrayList;
import java.util.List;

/** HyBid SDK stand-in: keeps the device-info messages it is handed. */
public class HyBid {
    public static final List<String> deviceInfoLoaded = new ArrayList<>();

    public static void c(String msg) {
        deviceInfoLoaded.add(msg);
        System.out.println("HyBid device info loaded: " + msg);
    }
}
