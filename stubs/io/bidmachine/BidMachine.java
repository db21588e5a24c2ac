// Stand-in for the BidMachine SDK entry point: its list log message builder.
package io.bidmachine;

import java.util.List;

public class BidMachine {
    public static String c(String name, List<?> values) {
        return name + " " + values;
    }
}
