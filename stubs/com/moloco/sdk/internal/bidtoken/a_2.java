// Stand-in for the Moloco SDK's server bid token: expiry in seconds (a).
package com.moloco.sdk.internal.bidtoken;

public class a_2 {
    public final long a;

    public a_2(long expirySeconds) {
        a = expirySeconds;
    }
}
