// Stand-in for SafeDK's logger: prints each line.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
        System.out.println(message);
    }
}
