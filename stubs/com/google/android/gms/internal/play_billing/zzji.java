// Stand-in for the billing log event proto: base, client info, detail and metric parts.
package com.google.android.gms.internal.play_billing;

public final class zzji {
    public final zzis base;
    public final zzhx info;
    public final zzib detail;
    public final zzjo metric;

    zzji(zzis base, zzhx info, zzib detail, zzjo metric) {
        this.base = base;
        this.info = info;
        this.detail = detail;
        this.metric = metric;
    }

    public static zzjg zzc() {
        return new zzjg();
    }

    @Override
    public String toString() {
        return "event{" + base + ", " + info + ", " + detail + ", " + metric + "}";
    }
}
