// Stand-in for the ad SDK's error reporter: keeps reported error names in memory.
package com.moloco.sdk.internal.error;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<String> reported = new ArrayList<>();

    public void a(String name, a_2 params) {
        reported.add(name + ":" + params.a);
    }
}
