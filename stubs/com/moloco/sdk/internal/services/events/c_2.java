// Stand-in for the ad SDK's user event builder.
package com.moloco.sdk.internal.services.events;

public class c_2 {
}
