package app.waterfall;

import java.util.concurrent.atomic.AtomicBoolean;

/** Owns a waterfall pass for its controller; a cancelled pass does not count as a load. */
public class WaterfallLoadHandler {
    public final GamWaterfallController controller;
    /**
     * Set once the pass is cancelled. Such a pass does not count as a load.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public WaterfallLoadHandler(GamWaterfallController controller) {
        this.controller = controller;
    }
}
