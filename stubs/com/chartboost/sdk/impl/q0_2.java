// Stand-in for a Chartboost SDK internal show queue; keeps the requests it is handed.
package com.chartboost.sdk.impl;

import java.util.ArrayList;
import java.util.List;

public class q0_2 {
    public final List<x2_2> shown = new ArrayList<>();

    public static void a(q0_2 queue, x2_2 request) {
        queue.shown.add(request);
    }
}
