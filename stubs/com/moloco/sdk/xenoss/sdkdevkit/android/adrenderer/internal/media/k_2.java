// Stand-in for a media load result; this base class is a failed load.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class k_2 {
}
