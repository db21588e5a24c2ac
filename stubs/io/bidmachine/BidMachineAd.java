// Stand-in for the BidMachine SDK ad: its log message builder.
package io.bidmachine;

public class BidMachineAd {
    public static String a(BidMachineAd ad, String message) {
        return ad.getClass().getSimpleName() + " - " + message;
    }
}
