// Stand-in for the billing log's base proto: response code and value.
package com.google.android.gms.internal.play_billing;

public final class zzis {
    public final int code;
    public final long value;

    public zzis(int code, long value) {
        this.code = code;
        this.value = value;
    }

    public zziq zzm() {
        return new zziq(code, value);
    }

    @Override
    public String toString() {
        return "base{code=" + code + ", value=" + value + "}";
    }
}
