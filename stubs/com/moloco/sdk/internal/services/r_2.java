// Stand-in for the ad SDK's app lifecycle tracker.
package com.moloco.sdk.internal.services;

public class r_2 {
}
