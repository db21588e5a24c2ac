// Stand-in for the ad SDK's ad cache.
package com.moloco.sdk.internal.publisher;

public class a1_2 {
}
