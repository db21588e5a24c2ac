package tasks;

import app.waterfall.AdUnitCache;
import app.waterfall.DynamicWaterfallLoader;
import app.waterfall.GamNetworkConfig;
import app.waterfall.LoadedAdUnit;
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
        // Other kinds do nothing.
        if (kind == 2) {
            // Kind 2 needs a DynamicWaterfallLoader target and an AdUnit arg; otherwise the casts
            // throw.
            DynamicWaterfallLoader loader = (DynamicWaterfallLoader) target;
            Waterfall.Configuration.AdUnit unit = (Waterfall.Configuration.AdUnit) arg;
            // A fill is recorded and kept in the cache for showing; either answer moves the pass on.
            loader.getSource().load(loader.getContext(), loader.getFormat(), unit, loader.getParams(),
                    new GamNetworkConfig.LoadListener() {
                        @Override
                        public void onLoaded(LoadedAdUnit ad) {
                            loader.addResult(unit, Waterfall.Result.AdUnit.Status.SUCCESS, ad.response, null);
                            AdUnitCache cache = loader.getCache();
                            // Entries change only under cache.lock, so readers need the same lock.
                            synchronized (cache.lock) {
                                cache.entries.add(ad);
                            }
                            loader.loadNext(null);
                        }

                        @Override
                        public void onFailed(LoadError error) {
                            loader.addResult(unit, Waterfall.Result.AdUnit.Status.NO_FILL, null, error);
                            // A failure records NO_FILL with its error and still moves the pass
                            // on, so one failing unit does not stop it.
                            loader.loadNext(null);
                        }
                    });
        }
    }
}
