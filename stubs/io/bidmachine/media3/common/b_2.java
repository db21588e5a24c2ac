// Stand-in for the media format of the player bundled with the BidMachine SDK.
package io.bidmachine.media3.common;

public class b_2 {
}
