// Stand-in for a BidMachine SDK internal close reason.
package io.bidmachine;

public enum l_2 {
    Closed, Destroyed
}
