// Stand-in for the Play services clock: the time source that callers hand in.
package com.google.android.gms.common.util;

public interface Clock {
    long currentTimeMillis();
}
