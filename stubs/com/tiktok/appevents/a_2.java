// Stand-in for the TikTok SDK's monitor event kind.
package com.tiktok.appevents;

public enum a_2 {
    METRIC,
    API_ERR,
    INTERNAL_ERR
}
