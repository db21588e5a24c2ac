// Stand-in for the ad SDK's metrics recorder.
package com.moloco.sdk.acm.recorder;

public class c_2 {
}
