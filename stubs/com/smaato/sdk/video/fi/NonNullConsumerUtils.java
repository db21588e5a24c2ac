// Stand-in for the Smaato SDK consumer helpers: a chained consumer hands the value to both in turn.
package com.smaato.sdk.video.fi;

public final class NonNullConsumerUtils {
    private NonNullConsumerUtils() {
    }

    public static <T> void a(NonNullConsumer<T> first, NonNullConsumer<T> second, T value) {
        first.accept(value);
        second.accept(value);
    }
}
