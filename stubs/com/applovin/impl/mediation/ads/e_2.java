// Stand-in for an obfuscated SDK helper: a Bundle of two string pairs.
package com.applovin.impl.mediation.ads;

import android.os.Bundle;

public class e_2 {
    public static Bundle i(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
