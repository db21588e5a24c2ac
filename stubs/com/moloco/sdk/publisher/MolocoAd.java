// Stand-in for the ad SDK's ad record.
package com.moloco.sdk.publisher;

public class MolocoAd {
}
