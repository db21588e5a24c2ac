// Stand-in for a BidMachine SDK internal ad processor: its name.
package io.bidmachine;

public class j {
    public final String l;

    public j(String l) {
        this.l = l;
    }
}
