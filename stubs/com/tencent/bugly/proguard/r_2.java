// Stand-in for the crash reporter's user info store: keeps saved records in memory.
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.List;

public final class r_2 {
    public final List<Object> saved = new ArrayList<>();

    public static void a(r_2 store, Object bean, boolean replace) {
        store.saved.add(bean);
    }
}
