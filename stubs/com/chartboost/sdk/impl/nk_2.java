// Stand-in for a Chartboost SDK internal holder of the show callback type.
package com.chartboost.sdk.impl;

public class nk_2 {
    public interface b_2 {
        void a();
    }
}
