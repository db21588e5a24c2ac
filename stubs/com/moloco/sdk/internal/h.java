// Stand-in for the billing logger's transport holder: b marks a failed set-up, c is the transport.
package com.moloco.sdk.internal;

public final class h {
    public boolean b;
    public Object c;

    public void x(Object event) {
        if (!b) {
            ((cg.d_2) c).a(event);
        }
    }
}
