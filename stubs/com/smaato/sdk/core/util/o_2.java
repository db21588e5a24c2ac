package com.smaato.sdk.core.util;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import utils.Logger2;

/** Stand-in for the SDK's many-purpose callback, chosen by kind: 20 is the Adjust attribution listener. */
public final class o_2 implements OnAttributionChangedListener {
    private final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Logger2.log("attribution changed:" + attribution);
    }
}
