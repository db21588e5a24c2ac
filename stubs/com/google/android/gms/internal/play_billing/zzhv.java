// Stand-in for the builder of the billing log's client info proto.
package com.google.android.gms.internal.play_billing;

public final class zzhv {
    private zzja flags;

    zzhv(zzja flags) {
        this.flags = flags;
    }

    public zzhv zzn(zzja flags) {
        this.flags = flags.zzm();
        return this;
    }

    public zzhx zze() {
        return new zzhx(flags);
    }
}
