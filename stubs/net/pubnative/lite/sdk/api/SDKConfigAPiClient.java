// Stand-in for the HyBid SDK config client: only its atom listener type is used.
package net.pubnative.lite.sdk.api;

public class SDKConfigAPiClient {
    public interface AtomConfigListener {
        void onAtomValueFetched(Boolean value);
    }
}
