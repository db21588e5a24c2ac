// Stand-in for an obfuscated SDK continuation: hands the cached config to the fetcher's fetch.
package com.yandex.mobile.ads.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import configfetch.ConfigFetcher;

import java.util.Map;

import org.json.JSONObject;

public class ut2 implements Continuation<JSONObject, Task<JSONObject>> {
    private final ConfigFetcher fetcher;
    private final long minimumFetchInterval;
    private final Map<String, String> headers;

    public ut2(ConfigFetcher fetcher, long minimumFetchInterval, Map<String, String> headers) {
        this.fetcher = fetcher;
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public Task<JSONObject> then(Task<JSONObject> cached) {
        return fetcher.fetch(cached, minimumFetchInterval, headers);
    }
}
