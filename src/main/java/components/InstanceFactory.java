package components;

import app.dispatch2.StreamSession;

/** Creates a component's instance. */
public interface InstanceFactory {
    /**
     * Called with the session the component is created in.
     */
    Object runTraced(StreamSession session);
}
