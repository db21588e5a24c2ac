package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game's C++ engine, which is not rebuilt here: the receiving end of the calls that
 * the Java layer makes into native code. Each call is kept in {@link #received} so that a run or a
 * test can read it, and printed as one line.
 */
public final class NativeEngine {
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private NativeEngine() {
    }

    public static void receive(String method, Object... args) {
        String line = method + Arrays.deepToString(args);
        received.add(line);
        System.out.println("engine <- " + line);
    }
}
