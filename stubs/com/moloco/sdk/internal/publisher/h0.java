// Stand-in for the ad SDK's banner ad cache.
package com.moloco.sdk.internal.publisher;

public class h0 {
}
