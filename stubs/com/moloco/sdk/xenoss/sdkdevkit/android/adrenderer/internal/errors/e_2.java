// Stand-in for the Moloco SDK's switch table over d_2: generic errors 1-5, banner 6-9, fullscreen 11-14.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public final class e_2 {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2 =
            new int[d_2.values().length];

    static {
        int[] map = $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2;
        for (int i = 0; i < 5; i++) map[i] = i + 1;
        for (int i = 5; i < 9; i++) map[i] = i + 1;
        for (int i = 9; i < 13; i++) map[i] = i + 2;
    }

    private e_2() {
    }
}
