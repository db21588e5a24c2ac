package dispatch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.CallNative;

/**
 * Task completion handlers of the platform bridge, by kind; 18: a remote config fetch ended.
 */
public class TaskCallback implements OnCompleteListener<Object> {
    private final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // Other kinds ignore the task; kind 18 tells the engine the fetch ended, whether it
        // succeeded or not.
        if (kind == 18) {
            CallNative.nativeRemoteConfigFetchComplete();
        }
    }
}
