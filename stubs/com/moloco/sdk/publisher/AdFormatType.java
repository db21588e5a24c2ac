// Stand-in for the ad SDK's ad format types.
package com.moloco.sdk.publisher;

public enum AdFormatType {
    BANNER, INTERSTITIAL
}
