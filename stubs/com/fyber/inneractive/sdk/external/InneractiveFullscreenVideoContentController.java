// Stand-in for the Fyber ads SDK's video content controller of a full-screen unit.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController {
}
