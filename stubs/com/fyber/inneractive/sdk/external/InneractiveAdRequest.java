// Stand-in for the Fyber ads SDK's ad request for a spot id.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
    public InneractiveAdRequest(String spotId) {
    }
}
