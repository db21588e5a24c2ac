// Stand-in for the SDK's time unit enum (declared from the smallest unit up), each backed by a TimeUnit.
package tj;

import java.util.concurrent.TimeUnit;

public enum c_2 {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit a;

    c_2(TimeUnit timeUnit) {
        a = timeUnit;
    }
}
