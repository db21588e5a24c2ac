// Stand-in for an ad renderer interface.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface k_2 {
}
