// Stand-in for the HyBid SDK listener of an invalid click-through URL.
package net.pubnative.lite.sdk.vpaid;

public interface InvalidCTAUrlListener {
    void invalidCTAUrl();
}
