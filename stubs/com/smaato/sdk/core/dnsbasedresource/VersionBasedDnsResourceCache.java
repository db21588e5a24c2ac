package com.smaato.sdk.core.dnsbasedresource;

import java.util.Map;

/** Smaato DNS resource cache stand-in: tells whether a resource map holds a key. */
public class VersionBasedDnsResourceCache {
    public static boolean c(String key, Map<?, ?> resources) {
        return resources.containsKey(key);
    }
}
