// Stand-in for the Moloco SDK's metric tag: key (a) and value (b).
package com.moloco.sdk.acm;

public class g {
    public final String a;
    public final String b;

    public g(String key, String value) {
        a = key;
        b = value;
    }
}
