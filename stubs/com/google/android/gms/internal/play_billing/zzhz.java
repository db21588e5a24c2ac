// Stand-in for the builder of the billing log's detail proto.
package com.google.android.gms.internal.play_billing;

public final class zzhz {
    private zzja flags;

    zzhz(zzja flags) {
        this.flags = flags;
    }

    public zzhz zzm(zzja flags) {
        this.flags = flags.zzm();
        return this;
    }

    public zzib zze() {
        return new zzib(flags);
    }
}
