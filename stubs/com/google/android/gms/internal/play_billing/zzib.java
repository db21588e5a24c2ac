// Stand-in for the billing log's detail proto (holds the flag part).
package com.google.android.gms.internal.play_billing;

public final class zzib {
    public final zzja flags;

    public zzib() {
        this(new zzja());
    }

    zzib(zzja flags) {
        this.flags = flags;
    }

    public zzhz zzm() {
        return new zzhz(flags);
    }

    public zzja zzA() {
        return flags;
    }

    @Override
    public String toString() {
        return "detail{flag=" + flags.flag + "}";
    }
}
