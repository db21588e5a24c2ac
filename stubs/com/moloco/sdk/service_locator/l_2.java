// Stand-in for the SDK's numbered factory lambda; 14 and 15 make a new empty ArrayList.
package com.moloco.sdk.service_locator;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0<Object> {
    private final int a;

    public l_2(int id) {
        a = id;
    }

    @Override
    public Object invoke() {
        switch (a) {
            case 14:
            case 15:
                return new ArrayList<>();
            default:
                throw new IllegalStateException("No factory " + a);
        }
    }
}
