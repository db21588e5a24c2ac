// Stand-in for the ad SDK's error report parameters (the mtid).
package com.moloco.sdk.internal.error;

public final class a_2 {
    public final String a;

    public a_2(String a) {
        this.a = a;
    }
}
