// Stand-in for the ad SDK's time provider.
package com.moloco.sdk.internal.services;

public class j {
}
