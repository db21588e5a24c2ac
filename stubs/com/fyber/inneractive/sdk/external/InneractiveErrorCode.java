// Stand-in for the Fyber ads SDK's load error codes.
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    SDK_NOT_INITIALIZED, INVALID_INPUT
}
