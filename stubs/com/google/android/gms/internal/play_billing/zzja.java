// Stand-in for the billing log's flag part, its own builder: zzm() copies, zza sets the flag.
package com.google.android.gms.internal.play_billing;

public final class zzja {
    public boolean flag;

    public zzja zzm() {
        zzja copy = new zzja();
        copy.flag = flag;
        return copy;
    }

    public zzja zza(boolean flag) {
        this.flag = flag;
        return this;
    }
}
