// Stand-in for the BidMachine SDK network configuration: its network name.
package io.bidmachine;

public class NetworkConfig {
    public final String networkName;

    public NetworkConfig(String networkName) {
        this.networkName = networkName;
    }
}
