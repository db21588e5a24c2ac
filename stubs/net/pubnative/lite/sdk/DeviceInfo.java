package net.pubnative.lite.sdk;

/** HyBid DeviceInfo stand-in: its load listener. */
public class DeviceInfo {
    public interface Listener {
        void onInfoLoaded();
    }
}
