package io.bidmachine;

import android.content.Context;
import com.explorestack.protobuf.Struct;

/** BidMachine ExtraParamsManager stand-in: keeps the private extra params it is given (none by default). */
public final class ExtraParamsManager {
    private static final ExtraParamsManager INSTANCE = new ExtraParamsManager();

    public volatile Struct privateStruct;

    public static ExtraParamsManager get() {
        return INSTANCE;
    }

    public Struct getPrivateStruct(Context context) {
        return privateStruct;
    }
}
