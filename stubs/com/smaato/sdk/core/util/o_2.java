// Stand-in for the ad SDK's helper; b() looks up an extension class's constructor by name.
package com.smaato.sdk.core.util;

import java.lang.reflect.Constructor;

public class o_2 {
    private final String className;
    private final Class<?>[] params;

    public o_2(String className, Class<?>... params) {
        this.className = className;
        this.params = params;
    }

    public Constructor<?> b() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getConstructor(params);
    }
}
