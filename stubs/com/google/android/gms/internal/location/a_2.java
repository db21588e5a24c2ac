// Stand-in for an obfuscated SDK helper: a Bundle of one string pair.
package com.google.android.gms.internal.location;

import android.os.Bundle;

public class a_2 {
    public static Bundle f(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
