// Stand-in for the BidMachine SDK ad content type.
package io.bidmachine;

public enum AdContentType {
    All, Static, Video
}
