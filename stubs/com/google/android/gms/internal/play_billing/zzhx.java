// Stand-in for the billing log's client info proto (holds the flag part).
package com.google.android.gms.internal.play_billing;

public final class zzhx {
    public final zzja flags;

    public zzhx() {
        this(new zzja());
    }

    zzhx(zzja flags) {
        this.flags = flags;
    }

    public zzhv zzm() {
        return new zzhv(flags);
    }

    public zzja zzB() {
        return flags;
    }

    @Override
    public String toString() {
        return "info{flag=" + flags.flag + "}";
    }
}
