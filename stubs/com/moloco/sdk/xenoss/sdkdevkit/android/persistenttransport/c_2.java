// Stand-in for the ad SDK's persistent HTTP client.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public class c_2 {
}
