// Stand-in for the ad SDK's banner show listener.
package com.moloco.sdk.publisher;

public interface BannerAdShowListener extends AdShowListener {
}
