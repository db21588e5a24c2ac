// Stand-in for the BidMachine SDK ad request: its log message builders.
package io.bidmachine;

public class AdRequest {
    public static String a(String name, Double price) {
        return name + " - " + price;
    }

    public static String d(NetworkConfig config, String message) {
        return config.networkName + " - " + message;
    }
}
