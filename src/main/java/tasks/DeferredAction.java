package tasks;

import app.waterfall.DynamicWaterfallLoader;
import common.LoadError;
import io.bidmachine.protobuf.Waterfall;

/** A step run later for its target; kind 2 loads a waterfall ad unit and moves the pass on. */
public final class DeferredAction implements Runnable {
    private final int kind;
    private final Object target;
    private final Object arg;

    public DeferredAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 2) {
            DynamicWaterfallLoader loader = (DynamicWaterfallLoader) target;
            Waterfall.Configuration.AdUnit unit = (Waterfall.Configuration.AdUnit) arg;
            LoadError error = loader.getSource().load(loader.getContext(), loader.getFormat(), unit, loader.getParams());
            loader.addResult(unit, Waterfall.Result.AdUnit.Status.NO_FILL, null, error);
            loader.loadNext(null);
        }
    }
}
