// Stand-in for the ad renderer's internal error.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public class c_2 {
}
