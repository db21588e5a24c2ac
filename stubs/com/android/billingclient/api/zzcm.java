// Stand-in for the billing library's transformer of log events handed to the transport.
package com.android.billingclient.api;

public class zzcm {
}
