// Stand-in for the BidMachine SDK network ad unit: its id.
package io.bidmachine;

public class NetworkAdUnit {
    private final String id;

    public NetworkAdUnit(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
