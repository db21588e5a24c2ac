package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * The step of a fetch that activates what was fetched.
 */
public class ActivateCallback implements SuccessContinuation<Object, Boolean> {
    private final RemoteConfigClient client;

    public ActivateCallback(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        return client.activate();
    }
}
