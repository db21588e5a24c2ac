// Stand-in for the billing log's metric event proto.
package com.google.android.gms.internal.play_billing;

public final class zzjo {
    public final String name;

    public zzjo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "metric{" + name + "}";
    }
}
