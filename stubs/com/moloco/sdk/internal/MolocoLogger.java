// Stand-in for the Moloco SDK's logger: prints each line.
package com.moloco.sdk.internal;

public class MolocoLogger {
    public static void debugBuildLog(String tag, String message) {
        System.out.println(tag + ": " + message);
    }
}
