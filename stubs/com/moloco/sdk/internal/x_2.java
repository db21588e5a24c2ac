// Stand-in for the ad SDK's internal error.
package com.moloco.sdk.internal;

public class x_2 {
}
