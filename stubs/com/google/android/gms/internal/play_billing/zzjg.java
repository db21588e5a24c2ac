// Stand-in for the builder of the billing log event proto.
package com.google.android.gms.internal.play_billing;

public final class zzjg {
    private zzis base;
    private zzhx info;
    private zzib detail;
    private zzjo metric;

    public zzjg zzn(zzis base) {
        this.base = base;
        return this;
    }

    public zzjg zza(zzhx info) {
        this.info = info;
        return this;
    }

    public zzjg zzl(zzib detail) {
        this.detail = detail;
        return this;
    }

    public zzjg zzo(zzjo metric) {
        this.metric = metric;
        return this;
    }

    public zzji zze() {
        return new zzji(base, info, detail, metric);
    }
}
